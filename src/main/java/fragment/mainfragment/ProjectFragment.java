/*
 * Shows the project list with paging, pull-to-refresh, a search box, an all/frequently-used toggle
 * and a weather header for the current city. User actions call ProjectFragmentPresenter, and its
 * results come back through the ProjectFragmentInterface callbacks, which replace
 * newProjectInfoList and update the single adapter. page, isLoadMore and isAll are shared between
 * the listeners and those callbacks, so a callback can tell a refresh from a load-more and the all
 * tab from the used tab. The city arrives as a sticky location event on EventBus. A tapped
 * project's details and the weather are passed on as sticky events to the screen that opens next.
 */
package fragment.mainfragment;

import adapter.BaseRecyclerAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import base.Allstatic;
import base.App;
import base.BaseAppCompatActivity;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.belbeza.BindDeviceActivity;
import com.belbeza.CreateProjectActivity;
import com.belbeza.LoginActivity;
import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;
import com.belbeza.UserManagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import entity.CreatProjectInfo;
import entity.WeatherInfo;

import enum_type.ErrorCodeType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.ProjectFragmentPresenter;

import util.ButtonPermissionUtils;
import util.QuitLoginUtil;
import util.RecycleViewTransparentDivider;

import view_interface.ProjectFragmentInterface;

/**
 * 主页--工程
 */
public class ProjectFragment extends BaseFragment implements
        ProjectFragmentInterface, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.weather_img)
    ImageView weatherImg;
    @BindView(R.id.israin)
    ImageView israin;
    @BindView(R.id.city)
    TextView City;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.air_quality)
    TextView airQuality;
    @BindView(R.id.content)
    TextView content; //天气类型
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.all_radio)
    RadioButton allRadio;
    @BindView(R.id.used_radio)
    RadioButton usedRadio;
    @BindView(R.id.project_recyclerview)
    RecyclerView projectRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Replaced wholesale by each list callback, and the item click indexes into this field, so a
     * position always refers to the list the adapter last received.
     */
    private List<CreatProjectInfo> newProjectInfoList;
    private BaseRecyclerAdapter<CreatProjectInfo> projectInfoAdapter;
    private ProjectFragmentPresenter projectFragmentPresenter;

    private String TAG = "ProjectFragment";

    /**
     * Stays true after the first initAdapter call, so a later call on the same instance does not
     * stack a second divider decoration.
     */
    private boolean isAddDivide = false;
    private int page;
    /**
     * Page size for the all list. For example, page 3 asks for items 17 to 24.
     */
    private int limit = 8;

    private WeatherInfo weatherInfo;
    private String city;
    private boolean isLoadMore = false; //是否在加载更多
    /**
     * True while the all tab is shown. click_all and click_used act only when switching away from
     * the current tab.
     */
    private boolean isAll = true;



    @Override
    protected void init() {
        // Registering delivers any sticky location event at once, and onEvent may create the
        // presenter during this call; that is why the null check follows instead of an
        // unconditional assignment.
        EventBus.getDefault().register(this);
        if (projectFragmentPresenter == null) {
            projectFragmentPresenter = new ProjectFragmentPresenter(getContext(), this);
        }
    }

    @Override
    protected void initView(View view) {
        newProjectInfoList = new ArrayList<>();
        initAdapter();
        allRadio.setChecked(true);
    }


    @Override
    protected void initEvents() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(this);
        //上拉加载
        refreshLayout.setOnLoadMoreListener(this);
        //搜索工程
        editText.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Surrounding spaces are trimmed, so typing only spaces counts as an empty query and
            // reloads the full list.
            String key_name = s.toString().trim();

            if (!key_name.isEmpty()) {
                projectFragmentPresenter.searchProjectInfo(key_name);
                // Search results are not paged, so pull gestures are turned off until the box is
                // cleared.
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
            } else {
                // Clearing the box restores page 1 of the full list and turns paging back on.
                initAllProject();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    //加载工程列表
    private void initProjectInfoAdapter(List<CreatProjectInfo> newProjectInfoList) {


        projectInfoAdapter = new BaseRecyclerAdapter<CreatProjectInfo>(getContext(), newProjectInfoList, R.layout.projectinfo_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<CreatProjectInfo> list, int position, boolean isScrolling) {
                // Clears Glide's in-memory image cache each time a row is bound, before the row's
                // text and image are set.
                Glide.get(ProjectFragment.this.getContext()).clearMemory();

                holder.setText(R.id.project_num, list.get(position).getPrjCode());
                holder.setText(R.id.project_name, list.get(position).getPrjName());
                holder.setText(R.id.project_address, list.get(position).getPrjDetailedAddress());

                ImageView imageView = holder.getView(R.id.project_icon);
                // Loads the project image by its URL from the entity; a failed load leaves the
                // ImageView without that image.
                Glide.with(ProjectFragment.this.getContext()).load(list.get(position).getPrjImage()).into(imageView);

            }
        };

    }


    //获取天气
    @Override
    public void netWeatherSuc(WeatherInfo weatherInfo) {
        // A null result is ignored, so the header keeps its previous weather and its hidden icons
        // stay hidden.
        if (weatherInfo != null) {
            this.weatherInfo = weatherInfo;

            // Shows the city saved by onEvent, not one taken from the weather response.
            City.setText(city);
            weatherImg.setVisibility(View.VISIBLE);
            israin.setVisibility(View.VISIBLE);

            String tem = weatherInfo.getTemperature();
            if (tem != null) {
                temperature.setText(tem.trim());
            }

            content.setText(weatherInfo.getType());

            if (weatherInfo.getShidu() != null) {
                airQuality.setText("空气湿度:" + weatherInfo.getShidu());
            }

            // The weather icon path is relative, so it is joined to App.BASE_URL before loading.
            Glide.with(getContext()).load(App.BASE_URL + weatherInfo.getTypeImgUrl()).into(weatherImg);
        }

    }

    @Override
    public void netWeatherFail(int errorCode, String msg) {
        Log.e(TAG, "weather_errorCode == " + errorCode + "-- msg == " + msg);
    }


    //加载部分工程列表
    @Override
    public void getProjectInfoSuc(List<CreatProjectInfo> projectList, List<CreatProjectInfo> pageList) {

        // projectList is the full accumulated list to display, and pageList is only the page just
        // fetched. An empty pageList during load-more means the end has been reached.
        this.newProjectInfoList = projectList;
        if (isLoadMore && pageList.size() == 0) {
            // Finishes the load after 500 ms as successful and marks that there is no more data,
            // so further pull-ups show the end state and the list is left as it was.
            refreshLayout.finishLoadMore(500, true, true);//传入false表示加载失败
        } else {
            projectInfoAdapter.updateData(newProjectInfoList);
        }

        if (isLoadMore) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishRefresh(true);//传入false表示刷新失败
            // A refresh starts again from page 1, so an earlier no-more-data mark is cleared to
            // allow loading more again.
            refreshLayout.setNoMoreData(false);
        }
    }

    private void initAdapter() {
        initProjectInfoAdapter(newProjectInfoList);

        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        projectRecyclerview.setLayoutManager(manager1);

        if (!isAddDivide) {
            projectRecyclerview.addItemDecoration(new RecycleViewTransparentDivider(
                    getContext(), manager1.getOrientation()));
            isAddDivide = true;
        }
        projectRecyclerview.setAdapter(projectInfoAdapter);
        projectInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {

                // Reports the click for this project and user mobile first, then asks for the full
                // project record. The record arrives in getProjectInfoForIdSuc, which chooses the
                // next screen.
                projectFragmentPresenter.appClickProject(newProjectInfoList.get(position).getId(), Allstatic.userMobile);

                projectFragmentPresenter.getProjectInfoForId(newProjectInfoList.get(position).getId());

            }
        });

    }

    @Override
    public void getProjectInfoFail(int errorCode, String msg) {

        if (isLoadMore) {
            page = page - 1;//这一页没加载到,下次上拉再加载它
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);//传入false表示刷新失败
        }

        // On a session timeout the stored user data is cleared and the login screen opens. Any
        // other error only shows a toast with the server message and logs it.
        if (errorCode == ErrorCodeType.SESSION_TIME_OUT.toNumber()) {  //长时间没操作,请求超时,清除用户信息,重新登录
            T(getResources().getString(R.string.user_login_fail_timeout));
            QuitLoginUtil.deleteUserData(getContext(), TAG);
            Pop(LoginActivity.class);

        } else {
            T(getResources().getString(R.string.get_data_fail) + msg);
            Log.e(TAG, "project_errorCode == " + errorCode + "-- msg == " + msg);
        }

    }

    //加载常用工程列表
    @Override
    public void getLikeProjectInfoSuc(List<CreatProjectInfo> projectList) {
        this.newProjectInfoList = projectList;
        projectInfoAdapter.updateData(newProjectInfoList);
    }

    @Override
    public void getLikeProjectInfoFail(int errorCode, String msg) {
        Toast.makeText(getContext(), "获取常用工程列表失败!请检查网络重试!", Toast.LENGTH_SHORT).show();
    }


    //根据工程id获取工程信息
    @Override
    public void getProjectInfoForIdSuc(CreatProjectInfo projectInfo) {

        // Posted as a sticky event before either screen opens, so whichever activity starts can
        // pick up the project when it subscribes.
        EventBus.getDefault().postSticky(projectInfo);

        // A project with at least one bound cabinet opens the detail screen, using the first
        // cabinet for the project type and the default cabinet id. A project with none goes to
        // device binding.
        if (projectInfo.getBindCAB().size() > 0) {
            projectInfo.setPrjType(projectInfo.getBindCAB().get(0).getCabinetTypeId());
            projectInfo.setDefaultCabinetId(projectInfo.getBindCAB().get(0).getId());
            Pop(ProjectInfoActivity.class);
            // Weather is forwarded only if it has already loaded; otherwise the detail screen gets
            // no weather event from here.
            if (weatherInfo != null) {
                EventBus.getDefault().postSticky(weatherInfo);
            }
        } else {
            Pop(BindDeviceActivity.class);
        }
    }

    @Override
    public void getProjectInfoForIdFail(int errorCode, String msg) {

        T("获取工程信息失败!请重试");
    }


    @OnClick({R.id.manager, R.id.create, R.id.all_radio, R.id.used_radio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manager:
                // Each action button first checks the named permission string for the current
                // user, and does nothing if the check fails.
                if (ButtonPermissionUtils.permissionIsTrue("sys:userinfo:list", (BaseAppCompatActivity) getActivity())) {
                    Pop(UserManagerActivity.class);
                }
                break;
            case R.id.create:
                if (ButtonPermissionUtils.permissionIsTrue("sys:prjbasicinfo:save", (BaseAppCompatActivity) getActivity())) {
                    // Removes any project left as a sticky event by an earlier tap, so the create
                    // screen does not start with another project's data.
                    CreatProjectInfo prjInfo = EventBus.getDefault().getStickyEvent(CreatProjectInfo.class);
                    if (prjInfo != null) {
                        EventBus.getDefault().removeStickyEvent(prjInfo);
                    }
                    CreatProjectInfo creatProjectInfo = EventBus.getDefault().getStickyEvent(CreatProjectInfo.class);
                    if (creatProjectInfo != null) {
                        EventBus.getDefault().removeStickyEvent(creatProjectInfo);
                    }

                    Pop(CreateProjectActivity.class, "type", "create");
                }
                break;
            case R.id.all_radio:
                click_all();
                break;
            case R.id.used_radio:
                click_used();
                break;
        }
    }

    //常用
    private void click_used() {
        if (isAll ) {
            usedRadio.setChecked(true);
            isAll = false;
            // The frequently-used list is loaded in one request, so refresh and load-more are
            // turned off while this tab is shown.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);

            projectFragmentPresenter.getLikeProjectList();
        }
    }


    //全部
    private void click_all() {
        if (!isAll) {

            // Resets to page 1 as a fresh (not load-more) request and turns paging back on. The
            // result arrives in getProjectInfoSuc.
            allRadio.setChecked(true);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);

            isAll = true;
            isLoadMore = false;
            page = 1;
            projectFragmentPresenter.getProjectInfo(page, limit, isLoadMore);
        }
    }


    //获取城市
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BDLocation bdLocation) {

        if (projectFragmentPresenter == null) {
            projectFragmentPresenter = new ProjectFragmentPresenter(getContext(), this);
        }
        // Events without a city name are ignored, so city keeps its last value and no weather
        // request is made.
        if (bdLocation.getCity() != null) {

            city = bdLocation.getCity();
            projectFragmentPresenter.accesNetWEatherInfo(city);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Setting isAll to false forces click_all to run on every resume, which reloads page 1 of
        // the full list and selects the all tab.
        isAll = false;
        click_all();
        // Clearing the text fires the text watcher, which also calls initAllProject.
        editText.setText("");
        // Refreshes the weather on each return, but only once a city has been received.
        if (city != null && !city.isEmpty()) {
            projectFragmentPresenter.accesNetWEatherInfo(city);
        }

    }


    @Override
    public void onDestroy() {
        // Paired with the register call in init, so a destroyed fragment no longer receives
        // location events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

        isLoadMore = true;
        // Moves to the next page before the request. getProjectInfoFail moves it back if the
        // request fails, so the same page is tried again on the next pull.
        page = page + 1;

        projectFragmentPresenter.getProjectInfo(page, limit, isLoadMore);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //下拉刷新
        initAllProject();
    }

    private void initAllProject() {
        isLoadMore = false;
        page = 1;
        projectFragmentPresenter.getProjectInfo(page, limit, isLoadMore);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.project_fragment;
    }
}
