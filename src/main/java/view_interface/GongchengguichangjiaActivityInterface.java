/*
 * Callbacks for filling two bottom views with cabinet company names and cabinet types, and for
 * adding, updating or deleting cabinet info. The two list callbacks have no failure pair.
 */
package view_interface;

import entity.CabinetCompanyNameInfo;
import entity.CabinetTypeInfo;

import java.util.List;

public interface GongchengguichangjiaActivityInterface {
    void showBottomView1(List<CabinetCompanyNameInfo> cabinetCompanyNameInfoList);
    void showBottomView2(List<CabinetTypeInfo> cabinetTypeInfoList);
    void addCabinetInfoSuc();
    void addCabinetInfoFail(int code, String msg);
    void updateCabinetInfoSuc();
    void updateCabinetInfoFail(int code, String msg);
    void deleteCabinetInfoSuc();
    void deleteCabinetInfoFail(int code, String msg);
}
