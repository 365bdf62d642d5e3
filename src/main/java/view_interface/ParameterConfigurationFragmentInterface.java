/*
 * Callbacks for loading parameter configurations and for updating them, with update success
 * carrying no data.
 */
package view_interface;

import entity.ParameterConfigurationInfo;

import java.util.List;

public interface ParameterConfigurationFragmentInterface {
    void getInfoSuc(List<ParameterConfigurationInfo> parameterInfoList);
    void getInfoFail(int code, String msg);
    void updateInfoSuc();
    void updateInfoFail(int code, String msg);
}
