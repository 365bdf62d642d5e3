/*
 * Callbacks for two trigger lists and for creating or updating a fault meta record, which report
 * an AlarmInfo on success.
 */
package view_interface;

import entity.AlarmInfo;
import entity.CodeInfo;
import entity.ParameterListInfo;

import java.util.List;

public interface CreatUserFaultActivityInterface {
    void getTrigger1ListSuc(List<ParameterListInfo> trigger1InfoList);

    void getTrigger1ListFail(int code, String msg);

    /**
     * No failure callback exists for this list, unlike the first trigger list.
     */
    void getTrigger2ListSuc(List<CodeInfo> trigger2InfoList);

    void CreatFaultMetaSuc(AlarmInfo alarmInfo);

    void CreatFaultMetaFail(int code, String msg);

    void UpdateFaultMetaSuc(AlarmInfo alarmInfo);

    void UpdateFaultMetaFail(int code, String msg);
}
