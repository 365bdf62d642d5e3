/*
 * Declares callbacks for two separate requests, each reporting either a result object or an int
 * code with a message on failure.
 */
package view_interface;

import entity.ChildDeviceAddressInfo;
import entity.NewCabinetInfo;

import java.util.List;

public interface AddCabinetActivityInterface {
    void getDtuModelSuc(List<NewCabinetInfo> newCabinetInfoList);
    void getDtuModelFail(int code, String msg);
    void getInfoSuc(ChildDeviceAddressInfo addressInfo);
    void getInfoFail(int code, String msg);
}
