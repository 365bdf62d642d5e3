/*
 * Lets the user tap a map point and edit an address, then posts a CodeInfo. Its type comes from
 * the intent extra "type", and its text is longitude, latitude and address joined by commas. The
 * address field starts from the "DetailedAddress" extra, or from "address" when that is absent. If
 * a sticky BDLocation exists, the map is centred on it at zoom 12.
 */
package com.belbeza;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseAppCompatActivity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import entity.CodeInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图选点: 点选工程所在位置, 回传 CodeInfo{type "map", "经度,纬度,详细地址"}
 */
public class MapActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private TextView jingweidu;
    private EditText address;
    /**
     * Last tapped map point. It stays null until the user taps, and confirming is blocked until
     * then.
     */
    private LatLng point;

    @Override
    protected void initContentView() {
        setContentView(R.layout.map_layout);
    }

    @Override
    protected void initView() {
        jingweidu = findViewById(R.id.jingweidu);
        address = findViewById(R.id.address);
        String detailedAddress = getIntent().getStringExtra("DetailedAddress");
        address.setText(detailedAddress != null ? detailedAddress : getIntent().getStringExtra("address"));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);

        BaiduMap baiduMap = ((MapView) findViewById(R.id.bmapView)).getMap();
        //以当前定位为地图中心
        BDLocation bdLocation = EventBus.getDefault().getStickyEvent(BDLocation.class);
        if (bdLocation != null) {
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()))
                    .zoom(12)
                    .build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                point = latLng;
                // Longitude comes first, matching the order in the posted result.
                jingweidu.setText(point.longitude + "," + point.latitude);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Taps on a POI do not set a point.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                // Both a point and a non-blank address are required. The address is trimmed before
                // it is checked and sent, so "  " counts as empty.
                if (point == null || address.getText().toString().trim().isEmpty()) {
                    T(getString(R.string.please_input_complete_info));
                } else {
                    // For example, a tap at longitude 116.4 and latitude 39.9 with address "A"
                    // yields "116.4,39.9,A".
                    EventBus.getDefault().post(new CodeInfo(getIntent().getStringExtra("type"),
                            point.longitude + "," + point.latitude + "," + address.getText().toString().trim()));
                    finish();
                }
                break;
        }
    }
}
