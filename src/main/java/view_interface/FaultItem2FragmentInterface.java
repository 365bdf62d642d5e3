/*
 * Reports a fault list together with a history list in one success call, or a failure code.
 */
package view_interface;

import entity.NewFaultInfo;

import java.util.List;

public interface FaultItem2FragmentInterface {
    void getFaultInfoSuc(List<NewFaultInfo.ListBean> faultInfoList, List<NewFaultInfo.ListBean> faultHistoryInfoList);
    void getFaultInfoFail(int code, String msg);
}
