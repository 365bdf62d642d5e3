/*
 * Shows a chart page for the cabinet selected in the hosting ProjectInfoActivity, inside a
 * WebView. initView asks DataFragmentPresenter for the page address, passing a yyyy-MM-dd date
 * from DateUtils and the cabinet id as a string. On success, the address is loaded through the
 * activity's realTimeFragment.initWebView; on failure, the failure text plus the server message is
 * shown through T.
 */
package fragment.projectinfofragment;

import android.view.View;
import android.webkit.WebView;

import base.BaseFragment;

import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

import entity.WebViewData;

import java.util.Calendar;

import presenter.DataFragmentPresenter;

import util.DateUtils;

import view_interface.DataFragmentInterface;

/**
 * 数据: 当前机柜当天的图表页面
 */
public class DataFragment extends BaseFragment implements DataFragmentInterface {
    private WebView webView;
    private ProjectInfoActivity projectInfoActivity;

    @Override
    protected int getContentViewId() {
        return R.layout.webview_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        webView = view.findViewById(R.id.webview);
        // The cast fails unless the host is ProjectInfoActivity. Both cabinetId and
        // realTimeFragment are read from this reference.
        projectInfoActivity = (ProjectInfoActivity) getActivity();
        new DataFragmentPresenter(getContext(), this).getWebViewData(DateUtils.getDateNoWeek(Calendar.DAY_OF_MONTH, 0, "yyyy-MM-dd"),
                "" + projectInfoActivity.cabinetId);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void getWebViewDataSuc(WebViewData webViewData) {
        // realTimeFragment is dereferenced without a check, so it must exist when the response
        // arrives.
        projectInfoActivity.realTimeFragment.initWebView(webView, webViewData.getUrl());
    }

    @Override
    public void getWebViewDataFail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }
}
