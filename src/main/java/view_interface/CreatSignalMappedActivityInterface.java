/*
 * Callbacks for querying two lists and for adding or updating a signal. QueryList1 yields
 * SinalInfoList entries and QueryList3 yields CabinetInfo; add and update both hand back a
 * SignalInfo the view can refresh from.
 */
package view_interface;

import entity.CabinetInfo;
import entity.SignalInfo;
import entity.SinalInfoList;

import java.util.List;

public interface CreatSignalMappedActivityInterface {
    void QueryList1Suc(List<SinalInfoList> sinalInfoList);
    void QueryList1Fail(int code, String msg);
    void QueryList3Suc(List<CabinetInfo> cabinetInfoList);
    void QueryList3Fail(int code, String msg);
    void addSinalSuc(SignalInfo signalInfo);
    void addSinalFail(int code, String msg);
    void updateSinalSuc(SignalInfo signalInfo);
    void updateSinalFail(int code, String msg);
}
