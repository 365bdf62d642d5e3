/*
 * Reports a fault list together with an eliminate list in one success call, or a failure code.
 */
package view_interface;

import entity.NewFaultInfo;

import java.util.List;

public interface FaultItem3FragmentInterface {
    void getFaultInfoSuc(List<NewFaultInfo.ListBean> faultInfoList, List<NewFaultInfo.ListBean> eliminateInfoList);
    void getFaultInfoFail(int code, String msg);
}
