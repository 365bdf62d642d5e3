/*
 * Callbacks for loading parameter configurations and for three setting operations. Each setting
 * success passes back a boxed Integer, which may be null.
 */
package view_interface;

import entity.ParameterConfigurationInfo;

import java.util.List;

public interface MgdOperationPanelFragmentInterface {
    void getInfoSuc(List<ParameterConfigurationInfo> parameterInfoList);
    void getInfoFail(int code, String msg);
    void setSwtichSuc(Integer integer);
    void setSwtichFail(int code, String msg);
    void setTemperatureSuc(Integer integer);
    void setTemperatureFail(int code, String msg);
    void setHuoliSuc(Integer integer);
    void setHuoliFail(int code, String msg);
}
