/*
 * Callbacks for loading parameter configurations, running an operation and fetching a project QR
 * code, which arrives as a URL string.
 */
package view_interface;

import entity.ParameterConfigurationInfo;

import java.util.List;

public interface NewRbOperationPanelInterface {
    void getInfoSuc(List<ParameterConfigurationInfo> parameterInfoList);
    void getInfoFail(int code, String msg);
    void operationSuc();
    void operationFail(int code, String msg);
    void getProjectQRcodeSuc(String qrCodeUrl);
    void getProjectQRcodeFail(int code, String msg);
}
