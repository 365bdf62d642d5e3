/*
 * Reports WebViewData on success, or a failure code with message.
 */
package view_interface;

import entity.WebViewData;

public interface DataFragmentInterface {
    void getWebViewDataSuc(WebViewData webViewData);
    void getWebViewDataFail(int code, String msg);
}
