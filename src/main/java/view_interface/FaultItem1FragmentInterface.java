/*
 * Callbacks for loading faults and for starting or cancelling a repair, each with a
 * code-and-message failure.
 */
package view_interface;

import entity.NewFaultInfo;

import java.util.List;

public interface FaultItem1FragmentInterface {
    /**
     * Delivers the full fault list together with a to-do list, so both arrive in one call.
     */
    void getFaultInfoSuc(List<NewFaultInfo.ListBean> faultInfoList, List<NewFaultInfo.ListBean> toDoInfoList);
    void getFaultInfoFail(int code, String msg);
    void repairSuc();
    void repairFail(int code, String msg);
    //取消维修
    void cancelSuc();
    void cancelFail(int code, String msg);
}
