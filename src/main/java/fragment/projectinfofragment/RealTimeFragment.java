/*
 * Hosts a ViewPager of child fragments for a project screen and offers a helper that loads a page
 * into a WebView with the session token attached. init registers with EventBus and creates the
 * presenter; initView then asks the presenter to show the pager, and initViewPager is the
 * view-interface callback that installs the page list. The sticky CreatProjectInfo event fills
 * infosBean and projectId, and onDestroy unregisters what init registered.
 */
package fragment.projectinfofragment;

import adapter.FragmentAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.Allstatic;
import base.BaseFragment;

import butterknife.BindView;

import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

import entity.CreatProjectInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.RealTimeFragmentPresenter;

import view_interface.RealTimeFragmentInterface;

public class RealTimeFragment extends BaseFragment implements RealTimeFragmentInterface{

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private RealTimeFragmentPresenter realTimeFragmentPresenter;
    public long projectId;
    public CreatProjectInfo infosBean;
    public ProjectInfoActivity projectInfoActivity;

    @Override
    protected int getContentViewId() {
        return R.layout.real_time_fragment_layout;
    }

    @Override
    protected void init() {
        // Because onEvent is a sticky subscriber, a CreatProjectInfo posted before this fragment
        // existed is delivered to it right away on the main thread.
        EventBus.getDefault().register(this);
        projectInfoActivity = (ProjectInfoActivity) getActivity();
        realTimeFragmentPresenter = new RealTimeFragmentPresenter(getContext(),this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView(View view) {
        realTimeFragmentPresenter.showViewPager();
    }


    public void initWebView(WebView webView, String URL) {
        // The token goes into the cookie store for this URL as well as into the request headers
        // below.
        CookieManager.getInstance().setCookie(URL, "JSESSIONID=" + Allstatic.token);
        WebSettings webSettings = webView.getSettings();
        // 启用JS
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持网页里a标签
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same WebView and returning true keeps navigation inside
                // the app; links followed this way are requested without the extra header map.
                view.loadUrl(url);
                return true;
            }
        });

        // 代表这个load请求带上token信息一块发送请求:
        Map<String, String> extraH = new HashMap<>();
        extraH.put("Cookie", "JSESSIONID=" + Allstatic.token);
        extraH.put("APP-Agent", "app");
        webView.loadUrl(URL, extraH);

    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo infosBean){
        // A null event leaves the previous infosBean and projectId in place.
        if(infosBean!=null){
            this.infosBean = infosBean;
            projectId  = infosBean.getId();

        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initViewPager(List<Fragment> mList) {
        // Keeps three pages on each side of the current one alive, and uses the child fragment
        // manager because the pages are nested inside this fragment.
        viewPager.setOffscreenPageLimit(3);
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(),
                mList);
        viewPager.setAdapter(adapter);
    }
}
