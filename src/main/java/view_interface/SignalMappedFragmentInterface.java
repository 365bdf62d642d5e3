/*
 * Callbacks for querying the signal list and deleting signals, with delete success carrying no
 * data.
 */
package view_interface;

import entity.SignalInfo;

import java.util.List;

public interface SignalMappedFragmentInterface {
    void querySinalListSuc(List<SignalInfo> signalInfoList);
    void querySinalListFail(int code, String msg);
    void deleteSinalListSuc();
    void deleteSinalListFail(int code, String msg);
}
