/*
 * Callbacks for an operation panel: a generic operation result, parameter configurations,
 * fragments to show, switch and temperature settings, and two data lists.
 */
package view_interface;

import android.support.v4.app.Fragment;

import entity.ParameterConfigurationInfo;
import entity.RbDataInfo;
import entity.TestInfo;

import java.util.List;

public interface RbOperationPanelInterface {
    void operationSuc();
    void operationFail(int code, String msg);
    void getInfoSuc(List<ParameterConfigurationInfo> parameterInfoList);
    void getInfoFail(int code, String msg);
    void initViewpager(List<Fragment> fragmentList);
    void setSwtichSuc(Integer integer);
    void setSwtichFail(int code, String msg);
    void setTemperatureSuc(Integer integer);
    void setTemperatureFail(int code, String msg);
    /**
     * These two list callbacks have no failure pair; they hand over RbDataInfo and TestInfo lists
     * for display.
     */
    void initDataRecyclerView(List<RbDataInfo> rbDataInfoList);
    void initRealDataRecyclerView(List<TestInfo> rbTestInfoList);
}
