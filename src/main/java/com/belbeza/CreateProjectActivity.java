/*
 * Runs a four-step wizard that either creates a new project or edits an existing one, with every
 * step writing into the shared creatProjectInfo object. The presenter builds the step fragments
 * and passes them back through initViewpager; its network results come back through the
 * CreateProjectInterface callbacks here. Saving has two phases: after the create or update call
 * succeeds, the bound DTU and CAB lists are sent with the project id through updateThreeProject,
 * and the screen finishes when that call answers. The date, location and image-source bottom
 * dialogs share one dialog field and one click handler, and dialogType tells them apart.
 */
package com.belbeza;

import adapter.FragmentAdapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.wheelpicker.WheelPicker;
import com.kevin.crop.UCrop;

import control.Loading_view;
import control.NoScrollViewPager;

import entity.CreatProjectInfo;
import entity.UpdateThreeInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.CreateProjectPresenter;

import util.BottomDialogUtils;
import util.DensityUtil;
import util.InitNumber;
import util.PermissionsChecker;

import view_interface.CreateProjectInterface;

/**
 * 创建工程界面
 */
public class CreateProjectActivity extends BaseAppCompatActivity implements CreateProjectInterface, View.OnClickListener {
    /**
     * Header views for the step indicator; initTopView repaints them whenever the pager changes
     * page.
     */
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.select_circle1)
    View selectCircle1;
    @BindView(R.id.select_circle2)
    View selectCircle2;
    @BindView(R.id.select_circle3)
    View selectCircle3;
    @BindView(R.id.select_circle4)
    View selectCircle4;
    @BindView(R.id.select_bg_1)
    View selectBg1;
    @BindView(R.id.select_bg_2)
    View selectBg2;
    @BindView(R.id.select_bg_3)
    View selectBg3;
    @BindView(R.id.select_bg_4)
    View selectBg4;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;

    /**
     * Holds the step pages; going back a page is done in code by onViewClicked and onKeyDown.
     */
    @BindView(R.id.viewpager)
    public NoScrollViewPager viewpager;
    /**
     * Shared project model: steps, dialogs and upload callbacks write into it, and the save
     * callbacks read its bind lists and id.
     */
    public CreatProjectInfo creatProjectInfo;

    /***
     * 操作流程控制器
     */
    public CreateProjectPresenter createProjectPresenter;
    private BottomDialogUtils bottomDialogUtils;

    /**
     * 进度加载
     */
    private Loading_view mDialog;

    /**
     * Read from the launch intent in init; the value "editor" selects the edit path in initView.
     */
    private String type;//editor编辑进入

    /**
     * 上传的图片类型: 1项目图片, 2线路图, 3平面图
     */
    public int upload_image_flag;
    private String TAG = "CreateProjectActivity";
    private String country, city, province;
    private List<String> provinceList, cityList, countryList;
    /**
     * Request code for the camera capture started from the image-source dialog.
     */
    private final int CAMERA_REQUEST_CODE = 3;//请求码
    /**
     * Request code for the gallery pick; onActivityResult sends both codes to cropping.
     */
    private final int PROJECT_IMG_REQUEST_CODE_ = 4;//请求码
    private WheelPicker provinceWheelPicker, cityWheelPicker, countryWheelPicker;
    private DatePicker date_picker;
    //bottomDialog时区分地点选择和日期选择
    private String dialogType;

    /**
     * The camera writes its photo to this file, and the same path is passed to the presenter's
     * crop success and failure handlers.
     */
    private String mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.png";
    public final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    /***
     * 声明一个权限帮助类对象
     */
    public PermissionsChecker mPermissionsChecker;
    /**
     * Set to true only on the edit path in initView.
     */
    public boolean isUpdate = false;//编辑时区分更新还是新建


    @Override
    protected void initContentView() {
        setContentView(R.layout.create_project_layout);
    }

    @Override
    protected void init() {
        // Registration must come before the model is created below: EventBus delivers a pending
        // sticky CreatProjectInfo while registering, and onEvent only loads the full project from
        // the server while this.creatProjectInfo is still null.
        EventBus.getDefault().register(this);
        mPermissionsChecker = new PermissionsChecker(this);
        if (createProjectPresenter == null) {
            createProjectPresenter = new CreateProjectPresenter(this, this);
        }
        // When no model exists, start an empty one with empty DTU and CAB lists, so
        // createProjectSuc always has lists to send. On the edit path this placeholder is later
        // replaced in getProjectInfoSuc.
        if (creatProjectInfo == null) {
            creatProjectInfo = new CreatProjectInfo();
            ArrayList<CreatProjectInfo.BindDTUBean> bindDTUBeans = new ArrayList<>();
            ArrayList<CreatProjectInfo.BindCABBean> bindCABBeans = new ArrayList<>();
            creatProjectInfo.setBindDTU(bindDTUBeans);
            creatProjectInfo.setBindCAB(bindCABBeans);
        }
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        // The edit path does not show the fragments here; getProjectInfoSuc shows them once the
        // project has loaded, so the steps open with the loaded data.
        if (type.equals("editor")) {
            title.setText(getResources().getString(R.string.project_revise));
            isUpdate = true;
        } else {
            title.setText(getResources().getString(R.string.create_project));
            //默认图片
            creatProjectInfo.setPrjImage("https://oss.example/tenantlogo/default_project.jpg");
            // The create path has no data to wait for, so the steps are built at once.
            createProjectPresenter.showFragment();
        }
    }

    @Override
    protected void initEvent() {
        initPageChangeListener();
    }


    /**
     * 返回按钮点击事件
     *
     * @param view
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Same page logic as the hardware back key in onKeyDown: close on the first step,
        // otherwise go back one page.
        switch (view.getId()) {
            case R.id.back:
                //如果在第一页,则退出界面,不是第一页就返回上一页
                if (viewpager.getCurrentItem() == 0) {
                    finish();
                } else {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
                }
                break;
        }
    }

    /**
     * 监听页面切换时顶部进度图标的变化
     */
    private void initPageChangeListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only user or code page changes reach here, so the header is not painted for the
                // initial page.
                initTopView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 改变进度View
     *
     * @param i
     */
    private void initTopView(int i) {
        switch (i) {
            case 0:
                selectBg1.setVisibility(View.VISIBLE);
                selectBg2.setVisibility(View.INVISIBLE);
                selectBg3.setVisibility(View.INVISIBLE);
                selectBg4.setVisibility(View.INVISIBLE);
                line1.setBackgroundResource(R.color.gray_divide_light);
                line2.setBackgroundResource(R.color.gray_divide_light);
                line3.setBackgroundResource(R.color.gray_divide_light);
                selectCircle1.setBackgroundResource(R.drawable.circle_full);
                selectCircle2.setBackgroundResource(R.drawable.circle_full_white_light);
                selectCircle3.setBackgroundResource(R.drawable.circle_full_white_light);
                selectCircle4.setBackgroundResource(R.drawable.circle_full_white_light);
                break;
            case 1:
                selectBg1.setVisibility(View.INVISIBLE);
                selectBg2.setVisibility(View.VISIBLE);
                selectBg3.setVisibility(View.INVISIBLE);
                selectBg4.setVisibility(View.INVISIBLE);
                line1.setBackgroundResource(R.color.maincolor);
                line2.setBackgroundResource(R.color.gray_divide_light);
                line3.setBackgroundResource(R.color.gray_divide_light);
                selectCircle2.setBackgroundResource(R.drawable.circle_full);
                selectCircle1.setBackgroundResource(R.drawable.circle_full);
                selectCircle2.setBackgroundResource(R.drawable.circle_full);
                selectCircle3.setBackgroundResource(R.drawable.circle_full_white_light);
                selectCircle4.setBackgroundResource(R.drawable.circle_full_white_light);
                break;
            case 2:
                selectBg3.setVisibility(View.VISIBLE);
                selectBg2.setVisibility(View.INVISIBLE);
                selectBg1.setVisibility(View.INVISIBLE);
                selectBg4.setVisibility(View.INVISIBLE);
                line1.setBackgroundResource(R.color.maincolor);
                line2.setBackgroundResource(R.color.maincolor);
                line3.setBackgroundResource(R.color.gray_divide_light);
                selectCircle3.setBackgroundResource(R.drawable.circle_full);
                selectCircle1.setBackgroundResource(R.drawable.circle_full);
                selectCircle2.setBackgroundResource(R.drawable.circle_full);
                selectCircle3.setBackgroundResource(R.drawable.circle_full);
                selectCircle4.setBackgroundResource(R.drawable.circle_full_white_light);
                break;
            case 3:
                selectBg4.setVisibility(View.VISIBLE);
                selectBg2.setVisibility(View.INVISIBLE);
                selectBg3.setVisibility(View.INVISIBLE);
                selectBg1.setVisibility(View.INVISIBLE);
                line1.setBackgroundResource(R.color.maincolor);
                line2.setBackgroundResource(R.color.maincolor);
                line3.setBackgroundResource(R.color.maincolor);
                selectCircle4.setBackgroundResource(R.drawable.circle_full);
                selectCircle1.setBackgroundResource(R.drawable.circle_full);
                selectCircle2.setBackgroundResource(R.drawable.circle_full);
                selectCircle3.setBackgroundResource(R.drawable.circle_full);
                selectCircle4.setBackgroundResource(R.drawable.circle_full);
                break;
        }
    }

    /**
     * 加载各步骤界面
     *
     * @param arrayList
     */
    @Override
    public void initViewpager(List<Fragment> arrayList) {
        // With four steps, a limit of 4 keeps every page's views created. The fragment views this
        // activity writes into (selectLocation, date, projectImg) are therefore not torn down when
        // the user pages away.
        viewpager.setOffscreenPageLimit(4);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), arrayList);
        viewpager.setAdapter(adapter);
    }

    /**
     * 创建工程成功
     *
     * @param id
     */
    @Override
    public void createProjectSuc(Long id) {
        T("新建工程成功!");
        // Second phase of creating: the new id returned by the server links the collected DTU and
        // CAB bindings to the project.
        UpdateThreeInfo updateThreeInfo = new UpdateThreeInfo(creatProjectInfo.getBindDTU(), creatProjectInfo.getBindCAB(), id);
        createProjectPresenter.updateThreeProject(updateThreeInfo);
    }

    /**
     * 创建工程失败
     *
     * @param code
     * @param msg
     */
    @Override
    public void createProjectFail(int code, String msg) {
        T("新建工程失败,请重试!");
    }

    /**
     * 更新工程成功
     */
    @Override
    public void updateProjecSuc() {
        T("更新工程成功!");
        // Replaces any sticky CreatProjectInfo with the edited model, so subscribers that register
        // later receive the updated copy. This activity's own subscriber also receives the post;
        // because creatProjectInfo is set, it takes the plain-assignment branch.
        CreatProjectInfo oldCreatProjectInfo = EventBus.getDefault().getStickyEvent(CreatProjectInfo.class);
        if (oldCreatProjectInfo != null) {
            EventBus.getDefault().removeStickyEvent(oldCreatProjectInfo);
        }
        EventBus.getDefault().postSticky(creatProjectInfo);
        // Second phase of editing uses the existing project id, since no new id is issued.
        UpdateThreeInfo updateThreeInfo = new UpdateThreeInfo(creatProjectInfo.getBindDTU(), creatProjectInfo.getBindCAB(), creatProjectInfo.getId());
        createProjectPresenter.updateThreeProject(updateThreeInfo);
    }

    /**
     * 更新工程失败
     *
     * @param code
     * @param msg
     */
    @Override
    public void updateProjecFail(int code, String msg) {
        T("更新工程失败,请重试!");
    }

    @Override
    public void onPictureSelected(Uri fullPhotoUri, Bitmap bitmap) {
        // The decoded form is kept in imagePath for the log line. The File passed to the upload is
        // built from the encoded path.
        String encodedPath = fullPhotoUri.getEncodedPath();
        imagePath = Uri.decode(encodedPath);
        File file = new File(encodedPath);

        Log.e(TAG, "图片已经保存到:" + imagePath);
        showProgressDialog();// before the upload, whose answer may come first
        //先在本地展示
        if (upload_image_flag == 1) {
            createProjectPresenter.extendInfoFragment.imgBgView.setVisibility(View.GONE);
            createProjectPresenter.extendInfoFragment.projectImg.setBackgroundResource(0);
            createProjectPresenter.extendInfoFragment.projectImg.setImageBitmap(bitmap);
        }
        //上传图片
        createProjectPresenter.uploadImg(file, "sys/prjbasicinfo/uploadObject", "project_img.png");
    }

    //选中图片的路径
    private String imagePath = null;
    /**
     * Created during activity construction, so it runs on the main thread's looper and the failure
     * toast shows on the UI thread whatever thread uploadImgFail is called from. Returning false
     * lets the Handler's own handleMessage run after the callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0)
                T("上传图片失败,请重试!");
            return false;
        }
    });

    /**
     * 上传图片成功,更新相应的图片路径
     *
     * @param url
     */
    @Override
    public void uploadImgSuc(String url) {
        // upload_image_flag, set before the upload started, picks the field for the returned URL.
        // For example, flag 2 stores it as the CAD URL. Any value other than 1, 2 or 3 leaves the
        // model unchanged.
        hideProgressDialog();
        switch (upload_image_flag) {
            case 1:
                creatProjectInfo.setPrjImage(url);
                break;

            case 2:
                creatProjectInfo.setPrjCadUrl(url);
                break;

            case 3:
                creatProjectInfo.setPrjSvgUrl(url);
                break;
        }
    }

    /**
     * 上传图片失败
     */
    @Override
    public void uploadImgFail() {
        hideProgressDialog();
        handler.sendEmptyMessage(0);
    }

    /**
     * 获取详细信息成功,更新本地数据并显示界面
     */
    @Override
    public void getProjectInfoSuc(CreatProjectInfo creatProjectInfo) {
        // Replaces the placeholder model created in init with the server copy, and only then
        // builds the steps.
        this.creatProjectInfo = creatProjectInfo;
        createProjectPresenter.showFragment();
    }

    /**
     * 获取详细信息失败
     *
     * @param code
     * @param mes
     */
    @Override
    public void getProjectInfoFail(int code, String mes) {
        T("获取工程信息失败");
        // Nothing can be edited without the project, so the screen closes.
        finish();
    }

    /**
     * 获取省成功
     *
     * @param province
     */
    @Override
    public void getProvinceSuc(List<String> province) {
        // Starts the province, then city, then county loading chain. A location already chosen is
        // stored as "province,city,county" (written by onClick), so index 0 is the province. For
        // example, "A,B,C" requests the cities of A; with no choice yet, the cities of the first
        // province are requested.
        provinceList = province;

        if (!createProjectPresenter.baseInfoFragment.selectLocation.getText().toString().isEmpty()) {
            this.province = createProjectPresenter.baseInfoFragment.selectLocation.getText().toString().split(",")[0];
            createProjectPresenter.getCity(this.province);
        } else {
            createProjectPresenter.getCity(province.get(0));
        }
    }

    @Override
    public void getProvinceFail(int code, String mes) {
        T("获取省份失败!");
    }

    //第一次打开城市dialog
    public boolean isFirstDialog = false;

    /**
     * 获取市成功
     *
     * @param cityData
     */
    @Override
    public void getCitySuc(List<String> cityData) {
        // Updates the city wheel if the location dialog has already been built.
        cityList = cityData;

        if (cityWheelPicker != null)
            cityWheelPicker.setData(cityList);

        // While isFirstDialog is true, the chain is loading for the dialog's first opening, so the
        // saved city (index 1 of the location text) is kept. Otherwise the province wheel changed:
        // counties are loaded for the first city, and both lower wheels go back to position 0.
        if (isFirstDialog) {
            if (!createProjectPresenter.baseInfoFragment.selectLocation.getText().toString().isEmpty()) {
                this.city = createProjectPresenter.baseInfoFragment.selectLocation.getText().toString().split(",")[1];
                createProjectPresenter.getCountry(this.city);
            } else {
                createProjectPresenter.getCountry(cityData.get(0));
            }
        } else {
            createProjectPresenter.getCountry(cityData.get(0));

            if (cityWheelPicker != null && countryWheelPicker != null) {
                cityWheelPicker.setSelectedItemPosition(0);
                countryWheelPicker.setSelectedItemPosition(0);
            }

        }
    }

    @Override
    public void getCityFail(int code, String mes) {
        T("获取城市失败!");
    }

    /**
     * 获取区县成功
     *
     * @param countryData
     */
    @Override
    public void getCountrySuc(List<String> countryData) {
        // End of the chain: clearing isFirstDialog makes later province changes reset the lower
        // wheels.
        isFirstDialog = false;
        countryList = countryData;
        if (countryWheelPicker != null)
            countryWheelPicker.setData(countryList);

        // The location dialog opens only when Allstatic.location_bottomDialog is set and no dialog
        // is showing. Wheel changes inside an open dialog therefore refresh the county data
        // without opening a second dialog.
        if (Allstatic.location_bottomDialog) {
            if (bottomDialogUtils != null) {
                if (!bottomDialogUtils.dialog.isShowing()) {
                    showBottomDialogDate("location");
                }
            } else {
                showBottomDialogDate("location");
            }
        }
    }

    @Override
    public void getCountryFail(int code, String mes) {
        T("获取区级地区失败!");
    }

    /**
     * 更新工程,三级数据成功
     */
    @Override
    public void updateThreeProjecSuc() {

        // Both phases of saving are done, so the wizard closes.
        finish();
    }

    /**
     * 更新工程,三级数据失败
     *
     * @param code
     * @param msg
     */
    @Override
    public void updateThreeProjecFail(int code, String msg) {
        // The project itself was already saved in phase one; only the device bindings failed, and
        // the screen still closes.
        T("添加设备失败,请重新添加!");
        finish();
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // Dismisses any dialog still showing before creating a new one, so mDialog always points
        // at the dialog that is on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new Loading_view(this, R.style.CustomDialog);
        mDialog.show();
    }


    /**
     * 隐藏进度框
     */
    private void hideProgressDialog() {
        // Keeps the reference after dismissing; showProgressDialog replaces it next time.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 调用系统拍照的权限申请
     */
    public void startPermissionsActivity() {
        // 缺少权限时, 进入权限配置页面
        PermissionsActivity.startActivityForResult(this, CAMERA_REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The camera writes to mTempPhotoPath (set as EXTRA_OUTPUT in onClick), so its result is
        // read from that file and not from the intent. The gallery returns the chosen image's URI
        // in the intent. Crop errors come back as UCrop.RESULT_ERROR, not RESULT_OK, so they are
        // handled in the separate branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:   // 调用相机拍照
                    startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
                    break;

                case PROJECT_IMG_REQUEST_CODE_://调用系统相册
                    startCropActivity(intent.getData());
                    break;

                case UCrop.REQUEST_CROP://剪切图片成功
                    createProjectPresenter.cropSuc(intent, mTempPhotoPath);
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {//剪切图片失败
            createProjectPresenter.cropFail(intent, mTempPhotoPath);
        }
        // Called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void cutImgFail() {
    }

    /**
     * 启动剪切图片
     *
     * @param selectedUri
     */
    private void startCropActivity(@NonNull Uri selectedUri) {
        // The project image (flag 1) and the other image types crop into separate cache files.
        Uri destinationUri;
        if (upload_image_flag == 1) {
            destinationUri = Uri.fromFile(new File(getCacheDir(), "project_img.png"));
        } else {
            destinationUri = Uri.fromFile(new File(getCacheDir(), "project_img2.png"));
        }
        // The maximum size is DensityUtil.dip2px of 320 and 180; the 320:180 ratio equals the 16:9
        // aspect ratio set here, and CropActivity is the screen that does the cropping.
        UCrop.of(selectedUri, destinationUri)
                .withAspectRatio(16, 9)
                .withMaxResultSize(DensityUtil.dip2px(this, 320), DensityUtil.dip2px(this, 180))
                .withTargetActivity(CropActivity.class)
                .start(CreateProjectActivity.this);
    }

    /**
     * 显示底部弹出框
     */
    public void showBottomDialogDate(String type) {
        // Stores which dialog is open, so the shared onClick can tell a date confirm from a
        // location confirm. A type other than "date", "upload_img" or "location" leaves the
        // previous bottomDialogUtils in place.
        dialogType = type;
        if (dialogType.equals("date")) {
            bottomDialogUtils = new BottomDialogUtils(this, R.layout.datepicker_bottom_dialog_layout) {
                @Override
                public void convert(View v, final Dialog dialog) {
                    // date_picker must be assigned before reviseDatePickerColor, which searches
                    // inside it.
                    date_picker = v.findViewById(R.id.date_picker);
                    TextView cancel = v.findViewById(R.id.cancel);
                    TextView sure = v.findViewById(R.id.sure);
                    reviseDatePickerColor();
                    cancel.setOnClickListener(CreateProjectActivity.this);
                    sure.setOnClickListener(CreateProjectActivity.this);
                }
            };
        } else if (dialogType.equals("upload_img")) {
            bottomDialogUtils = new BottomDialogUtils(this, R.layout.bottom_layout_3) {
                @Override
                public void convert(View v, final Dialog dialog) {
                    TextView tv1 = v.findViewById(R.id.tv1);
                    TextView tv2 = v.findViewById(R.id.tv2);
                    TextView cancel = v.findViewById(R.id.cancel);
                    tv1.setText(getResources().getString(R.string.photograph));
                    tv2.setText(getResources().getString(R.string.select_for_album));

                    tv1.setOnClickListener(CreateProjectActivity.this);//拍照
                    tv2.setOnClickListener(CreateProjectActivity.this);//上传
                    cancel.setOnClickListener(CreateProjectActivity.this);
                }
            };
        } else if (dialogType.equals("location")) {
            // The wheels are filled from provinceList, cityList and countryList. getCountrySuc
            // opens this dialog only after the province, city and county chain has loaded all
            // three lists.
            bottomDialogUtils = new BottomDialogUtils(this, R.layout.custom_province_city_country_select, false) {
                @Override
                public void convert(View v, final Dialog dialog) {
                    provinceWheelPicker = v.findViewById(R.id.province);
                    cityWheelPicker = v.findViewById(R.id.city);
                    countryWheelPicker = v.findViewById(R.id.country);

                    provinceWheelPicker.setData(provinceList);
                    cityWheelPicker.setData(cityList);
                    countryWheelPicker.setData(countryList);
                    initLocationPickerListener(provinceWheelPicker, cityWheelPicker, countryWheelPicker);
                    TextView sure = v.findViewById(R.id.sure);
                    TextView cancel = v.findViewById(R.id.cancel);
                    sure.setOnClickListener(CreateProjectActivity.this);
                    cancel.setOnClickListener(CreateProjectActivity.this);
                }
            };
        }
    }

    /***
     * 添加地区滚轮监听
     * @param wheelPicker
     * @param wheelPicker1
     * @param wheelPicker2
     */
    private void initLocationPickerListener(WheelPicker wheelPicker, WheelPicker wheelPicker1, WheelPicker wheelPicker2) {
        //如果已有选中的地区,就遍历定位到这个地区
        if (!createProjectPresenter.baseInfoFragment.selectLocation.getText().toString().isEmpty()) {
            // Splits the saved "province,city,county" text into the three fields. For example,
            // "A,B,C" gives province A, city B and county C. Each wheel is moved to the first
            // exact match; with no match, that wheel keeps its current position.
            String location = createProjectPresenter.baseInfoFragment.selectLocation.getText().toString();
            province = location.split(",")[0];
            city = location.split(",")[1];
            country = location.split(",")[2];

            for (int i = 0; i < provinceList.size(); i++) {
                if (provinceList.get(i).equals(province)) {
                    wheelPicker.setSelectedItemPosition(i);
                    break;
                }
            }

            for (int i = 0; i < cityList.size(); i++) {
                if (cityList.get(i).equals(city)) {
                    wheelPicker1.setSelectedItemPosition(i);
                    break;
                }
            }

            for (int i = 0; i < countryList.size(); i++) {
                if (countryList.get(i).equals(country)) {
                    wheelPicker2.setSelectedItemPosition(i);
                    break;
                }
            }
        } else {
            //没有选中的地区,默认显示第一项
            wheelPicker.setSelectedItemPosition(0);
            wheelPicker1.setSelectedItemPosition(0);
            wheelPicker2.setSelectedItemPosition(0);
        }

        // A province change loads its cities, and getCitySuc (with isFirstDialog false) then loads
        // the first city's counties and resets both lower wheels.
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                province = String.valueOf(data);
                createProjectPresenter.getCity(province);

            }
        });

        // A city change only reloads the county list; the province wheel is left alone.
        wheelPicker1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                city = String.valueOf(data);
                createProjectPresenter.getCountry(city);
            }
        });

        // The county wheel only records the name. On confirm, onClick reads the wheel positions
        // directly, not these fields.
        wheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                country = String.valueOf(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Shared by all bottom dialogs; the ids alone can't tell the dialogs apart, so the confirm
        // button branches on dialogType.
        switch (v.getId()) {
            case R.id.cancel://取消
                // Clearing the flag stops getCountrySuc from reopening the location dialog after
                // it is cancelled.
                Allstatic.location_bottomDialog = false;
                break;

            case R.id.sure://确定
                if (dialogType.equals("date")) {
                    if (date_picker != null) {
                        int year = date_picker.getYear();
                        // DatePicker months are zero-based, so January comes back as 0 and is
                        // stored as 1.
                        int month = date_picker.getMonth() + 1;
                        int day = date_picker.getDayOfMonth();
                        creatProjectInfo.setCompletedTime(InitNumber.setNumber(year) + "-" + InitNumber.setNumber(month) + "-" + InitNumber.setNumber(day));
                        createProjectPresenter.extendInfoFragment.date.setText(creatProjectInfo.getCompletedTime());
                        // Asks the extend step to recheck whether its next button can be enabled
                        // now that a date is set.
                        createProjectPresenter.extendInfoFragment.nextIsEnable();
                    }
                } else if (dialogType.equals("location")) {
                    Allstatic.location_bottomDialog = false;
                    // Reads the current wheel positions into the model, then writes the location
                    // text in the same comma order that getProvinceSuc, getCitySuc and
                    // initLocationPickerListener split it by.
                    creatProjectInfo.setPrjProvince(provinceList.get(provinceWheelPicker.getCurrentItemPosition()));
                    creatProjectInfo.setPrjCity(cityList.get(cityWheelPicker.getCurrentItemPosition()));
                    creatProjectInfo.setPrjDistrictCounty(countryList.get(countryWheelPicker.getCurrentItemPosition()));
                    createProjectPresenter.baseInfoFragment.selectLocation.setText(creatProjectInfo.getPrjProvince() + "," + creatProjectInfo.getPrjCity() + "," + creatProjectInfo.getPrjDistrictCounty());
                    //第一个地区选择界面的下一步状态修改
                    createProjectPresenter.baseInfoFragment.nextIsEnable();
                }

                break;

            case R.id.tv1://拍照

                // The camera saves the full photo to mTempPhotoPath; onActivityResult then crops
                // it from that file.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
                //拍照
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
                break;

            case R.id.tv2://上传图片

                // Picks from the device gallery; the result arrives under
                // PROJECT_IMG_REQUEST_CODE_ with the image URI in the intent.
                Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                //上传图片
                startActivityForResult(intent2, PROJECT_IMG_REQUEST_CODE_);
                break;
        }
        // Every click through this handler closes the current bottom dialog, including the camera
        // and gallery choices.
        if (bottomDialogUtils != null) {
            bottomDialogUtils.dialogDismiss();
        }
    }

    /**
     * 修改日期选择器中分隔线的颜色
     */
    private void reviseDatePickerColor() {
        // DatePicker does not expose its internal NumberPickers, so they are found by the
        // platform's own "month", "day" and "year" view ids from the system Resources.
        Resources systemResources = Resources.getSystem();
        int month = systemResources.getIdentifier("month", "id", "android");
        int day = systemResources.getIdentifier("day", "id", "android");
        int year = systemResources.getIdentifier("year", "id", "android");

        NumberPicker monthPicker = date_picker.findViewById(month);
        NumberPicker dayPicker = date_picker.findViewById(day);
        NumberPicker yearPicker = date_picker.findViewById(year);
        setNumberPickerDivider(monthPicker);
        setNumberPickerDivider(dayPicker);
        setNumberPickerDivider(yearPicker);
    }

    /**
     * Sets NumberPicker's private mSelectionDivider field by reflection to a drawable in the light
     * grey divider colour. If the field is missing or can't be set, the error is logged and the
     * default divider stays.
     */
    private void setNumberPickerDivider(NumberPicker numberPicker) {
        final int count = numberPicker.getChildCount();

        for (int i = 0; i < count; i++) {
            try {
                Field dividerField = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.gray_divide_light));
                dividerField.set(numberPicker, colorDrawable);
                numberPicker.invalidate();
            } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
                Log.w("setNumberPickerTxtClr", e);
            }
        }
    }


    /**
     * Sticky delivery means a CreatProjectInfo posted before this screen opened still reaches it
     * when init registers, on the main thread as ThreadMode.MAIN requires.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        if (creatProjectInfo != null) {
            //如果是直接进入编辑,会调用侦听这里
            if (this.creatProjectInfo == null) {
                // The presenter may not exist yet, because this runs during register, before init
                // creates it.
                if (createProjectPresenter == null) {
                    createProjectPresenter = new CreateProjectPresenter(this, this);
                }

                createProjectPresenter.getProjectInfo(creatProjectInfo.getId());
            } else {
                // Later sticky posts, including the one from updateProjecSuc, replace the model
                // directly without reloading it.
                this.creatProjectInfo = creatProjectInfo;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops sticky and normal event delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the wizard like the toolbar back button, and returning true keeps the
        // system from also closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果在第一页,则退出界面,不是第一页就返回上一页
            if (viewpager.getCurrentItem() == 0) {
                finish();
            } else {
                viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
