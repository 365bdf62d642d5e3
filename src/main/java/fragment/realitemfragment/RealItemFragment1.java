/*
 * Shows page one of the current cabinet's live-monitoring web page; subclasses change only page()
 * to pick another page.
 */
package fragment.realitemfragment;

import android.view.View;
import android.webkit.WebView;

import base.App;
import base.BaseFragment;

import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

/**
 * 实时监测第1页: 当前机柜的实时页面
 */
public class RealItemFragment1 extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.webview_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        ProjectInfoActivity projectInfoActivity = (ProjectInfoActivity) getActivity();
        // With page() 1 the address is App.BASE_URL + "realItem1.html?id=" + cabinetId; loading is
        // handled by realTimeFragment.
        projectInfoActivity.realTimeFragment.initWebView((WebView) view.findViewById(R.id.webview),
                App.BASE_URL + "realItem" + page() + ".html?id=" + projectInfoActivity.cabinetId);
    }

    @Override
    protected void initEvents() {

    }

    //第几页
    protected int page() {
        return 1;
    }
}
