/*
 * Shows projects as markers on a map and opens a project's details when its summary panel is
 * tapped. On each resume the presenter is asked for projects. getProjectInfoSuc then adds one
 * colour-coded marker per project and keeps the list for later lookups. Tapping a marker centres
 * the map, toggles an info window and fills the summary panel from the marker's Bundle. Tapping
 * the panel looks the shown code up in the kept list and requests that project by id.
 * getProjectInfoForIdSuc posts it as a sticky EventBus event and picks the next activity, and a
 * sticky location event recentres the map.
 */
package fragment.mainfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.belbeza.BindDeviceActivity;
import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

import entity.CreatProjectInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.MapFragmentPresenter;

import util.GlideUtils;

import view_interface.MapFragmentInterface;

public class MapFragment extends BaseFragment implements MapFragmentInterface {

    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.project_icon)
    ImageView projectIcon;
    @BindView(R.id.fault_status)
    ImageView faultStatus;
    @BindView(R.id.project_num)
    TextView projectNum;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.layout)
    RelativeLayout layout;
    private String TAG = "MapFragment";
    /**
     * Fetched from bmapView by initView or by onEvent, whichever runs first, and reused
     * afterwards.
     */
    private BaiduMap mBaiduMap;
    /**
     * The last list passed to getProjectInfoSuc; onViewClicked searches it by project code.
     */
    private List<CreatProjectInfo> creatProjectInfos;
    private MapFragmentPresenter mapFragmentPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.map_fragment;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        mapFragmentPresenter = new MapFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initView(View view) {
        // Guarded because onEvent may already have fetched the map if a sticky location arrived
        // first.
        if (mBaiduMap == null) {
            mBaiduMap = bmapView.getMap();
        }

        //设置地图加载完成后回调方法
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Turns off custom map styling once the map has finished loading.
                MapView.setMapCustomEnable(false);
            }

        });
    }

    @Override
    protected void initEvents() {
        initMapWindowEvent();
    }

    @Override
    public void getProjectInfoSuc(List<CreatProjectInfo> creatProjectInfos) {
        // Each project becomes one marker whose Bundle carries its code, name, image and fault
        // grade, and the marker click handler and faultGrade read them back by these same keys.
        this.creatProjectInfos = creatProjectInfos;
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();

        for (CreatProjectInfo creatProjectInfo : creatProjectInfos) {
            // Coordinates arrive as strings and are parsed here, e.g. "31.2" becomes 31.2.
            LatLng point = new LatLng(Double.parseDouble(creatProjectInfo.getGeoLat()), Double.parseDouble(creatProjectInfo.getGeoLng()));
            Bundle bundle = new Bundle();
            bundle.putString("project_num", creatProjectInfo.getPrjCode());
            bundle.putString("project_name", creatProjectInfo.getPrjName());
            bundle.putString("project_icon", creatProjectInfo.getPrjImage());
            bundle.putString("project_fault", creatProjectInfo.getFaultGrade());

            // A project whose online state is null gets no marker. Otherwise "0" gives a gray
            // marker. Any other number gives green when the fault grade is null and red when it
            // has any value, e.g. online "1" with grade "1" is red.
            if (creatProjectInfo.getIsOnline() != null) {
                BitmapDescriptor bitmap = null;
                if (Integer.parseInt(creatProjectInfo.getIsOnline()) == 0) {//离线
                    bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_marker_icon_gray);
                } else {//在线
                    if (creatProjectInfo.getFaultGrade() == null) {//无故障
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_marker_icon_green);

                    } else {//有故障
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_marker_icon_red);
                    }
                }
                OverlayOptions option = new MarkerOptions()
                        .position(point).icon(bitmap).extraInfo(bundle);
                options.add(option);
            }
        }
        //在地图上批量添加
        mBaiduMap.addOverlays(options);

    }

    @Override
    public void getProjectInfoFail(int errorCode, String msg) {
        // Errors with code 403 are dropped silently, and any other code is passed to T with its
        // message and logged.
        if (errorCode != 403) {
            T(getResources().getString(R.string.get_data_fail) + msg);
            Log.e(TAG, "errorCode == " + errorCode + "-- msg == " + msg);
        }
    }

    /**
     * Together with temp_project_num, records whether an info window is open and for which project
     * code, so marker clicks can toggle it.
     */
    private boolean map_info_window_isshow = false;
    private String temp_project_num;

    private void initMapWindowEvent() {
        //创建OnMarkerClickListener监听物件标注点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //计算并设置地图中心点--marker的位置点
                setUserMapCenter(marker.getPosition().latitude, marker.getPosition().longitude);
                //获取额外信息
                Bundle extraInfo = marker.getExtraInfo();
                LayoutInflater layoutInflater = getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.map_info_layout, null);
                TextView et1 = view.findViewById(R.id.project_num);
                TextView et2 = view.findViewById(R.id.project_name);
                et1.setText(extraInfo.get("project_num").toString());
                et2.setText(extraInfo.get("project_name").toString());
                //marker位置点
                LatLng markerPoint = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                InfoWindow infoWindow = new InfoWindow(view, markerPoint, -80);

                // Three cases. With no window open, the clicked project is shown. With another
                // project's window open, it is replaced. Clicking the project already shown hides
                // the window and the panel. E.g. tap A shows A, tap B shows B, tap B again hides
                // both.
                if (!map_info_window_isshow) {
                    temp_project_num = extraInfo.get("project_num").toString();
                    mBaiduMap.showInfoWindow(infoWindow);
                    map_info_window_isshow = true;

                    layout.setVisibility(View.VISIBLE);
                    projectName.setText(extraInfo.get("project_name").toString());
                    projectNum.setText(extraInfo.get("project_num").toString());
                    // The icon loads only when the Bundle has an image; otherwise the previous
                    // project's icon stays in projectIcon.
                    if (extraInfo.get("project_icon") != null) {
                        GlideUtils.circlerImg_Net(getContext(), projectIcon, extraInfo.get("project_icon").toString());
                    }
                    faultGrade(extraInfo);

                } else if (map_info_window_isshow && !temp_project_num.equals(extraInfo.get("project_num").toString())) {
                    temp_project_num = extraInfo.get("project_num").toString();
                    mBaiduMap.showInfoWindow(infoWindow);
                    map_info_window_isshow = true;

                    layout.setVisibility(View.VISIBLE);
                    projectName.setText(extraInfo.get("project_name").toString());
                    projectNum.setText(extraInfo.get("project_num").toString());
                    if (extraInfo.get("project_icon") != null) {
                        GlideUtils.circlerImg_Net(getContext(), projectIcon, extraInfo.get("project_icon").toString());
                    }
                    faultGrade(extraInfo);

                } else if (map_info_window_isshow && temp_project_num.equals(extraInfo.get("project_num").toString())) {
                    mBaiduMap.hideInfoWindow();
                    map_info_window_isshow = false;

                    layout.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    private void faultGrade(Bundle extraInfo) {
        // A null grade shows small_green_gou. "0", "1" and "2" select the red circle, yellow
        // triangle and gray circle, and any other string leaves the previous image in place.
        String project_fault = extraInfo.getString("project_fault");
        if (project_fault == null) {
            faultStatus.setImageResource(R.mipmap.small_green_gou);
        } else {
            switch (project_fault) {
                case "0":
                    faultStatus.setImageResource(R.mipmap.small_red_circle);
                    break;
                case "1":
                    faultStatus.setImageResource(R.mipmap.small_yellow_triangle);
                    break;
                case "2":
                    faultStatus.setImageResource(R.mipmap.small_gray_circle);
                    break;
            }
        }
    }

    /**
     * Centres the map on the point at a fixed zoom of 10, so every marker click and location event
     * also resets the zoom.
     */
    private void setUserMapCenter(double latitude, double longitude) {
        LatLng cenpt = new LatLng(latitude, longitude);
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(10)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    //接收传递过来地理位置信息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BDLocation bdLocation) {
        // Sticky delivery means a location posted before this fragment registers is still received
        // on registration. Null locations are ignored.
        if (bdLocation != null) {
            if (mBaiduMap == null) {
                mBaiduMap = bmapView.getMap();
            }
            setUserMapCenter(bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the project list on every resume, so getProjectInfoSuc runs again with fresh
        // data each time the fragment returns.
        mapFragmentPresenter.getProjectInfo();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout:
                // Compares the code shown in the panel with the kept list and requests the first
                // matching project by its id. No request is made when none matches.
                for (CreatProjectInfo creatProjectInfo : creatProjectInfos) {
                    if (creatProjectInfo.getPrjCode().equals(projectNum.getText().toString())) {
                        mapFragmentPresenter.getProjectInfoForId(creatProjectInfo.getId());
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void getProjectInfoForIdSuc(CreatProjectInfo creatProjectInfo) {
        // The posted object is the same one the setters below change, so a subscriber reading it
        // after this method returns sees the first bound cabinet's type and id.
        EventBus.getDefault().postSticky(creatProjectInfo);
        // A project with at least one bound cabinet goes to ProjectInfoActivity with the first
        // cabinet as default, and one with none goes to BindDeviceActivity.
        if (creatProjectInfo.getBindCAB().size() > 0) {
            creatProjectInfo.setPrjType(creatProjectInfo.getBindCAB().get(0).getCabinetTypeId());
            creatProjectInfo.setDefaultCabinetId(creatProjectInfo.getBindCAB().get(0).getId());
            Pop(ProjectInfoActivity.class);
        } else {//没有绑定工程查看的柜子,去绑定工程柜子
            Pop(BindDeviceActivity.class);
        }
    }

    @Override
    public void getProjectInfoForIdFail(int errorCode, String msg) {
        // The message is fixed, so errorCode and msg are not shown.
        T("获取工程信息失败!请重试");
    }
}
