/*
 * Reports an updated fault meta record as AlarmInfo, or a code and message.
 */
package view_interface;

import entity.AlarmInfo;

public interface EditorSystemFaultActivityInterface {
    void UpdateFaultMetaSuc(AlarmInfo alarmInfo);
    void UpdateFaultMetaFail(int code, String msg);
}
