/*
 * Lets the user either create a project record or edit an existing one, depending on the "type"
 * intent extra: "create" means create, and any other value means edit. A CreatProjectInfo is
 * filled from three sources: a fixed eight-row RecyclerView whose rows are addressed by position,
 * bottom-sheet pickers, and EventBus events. In edit mode, changed values are also collected into
 * editorMap. On submit, create mode validates the fields, uploads the project image and then
 * creates the project from the returned image path; edit mode uploads a new image if there is one
 * before calling updateProject. Photos from the camera or gallery go through UCrop and return
 * through onPictureSelected, and upload_image_flag records which of the two image slots is being
 * filled.
 */
package com.belbeza;

import adapter.BaseRecyclerAdapter;
import adapter.CreatProjectRecyclerViewAdapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.App;
import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kevin.crop.UCrop;

import control.Loading_view;

import entity.CodeInfo;
import entity.CreatProjectInfo;
import entity.ProjectTypeInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.CreatProjectActivityPresenter;

import util.BottomDialogUtils;
import util.InitNumber;
import util.PermissionsChecker;
import util.RecyclerViewHeightUtils;
import util.TextUtil;

import view_interface.CreatProjectInterface;

/**
 * Serves two roles: it is the view for the presenter through the CreatProjectInterface callbacks,
 * and it is the click listener for buttons inside the bottom dialogs (date confirm, the two
 * photo-source choices and cancel). That second role is why onClick handles IDs that are not in
 * the main layout.
 */
public class CreatProjectActivity extends BaseAppCompatActivity implements View.OnClickListener, CreatProjectInterface {

    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.main_recyclerview)
    RecyclerView mainRecyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.project_img)
    ImageView projectImg;
    @BindView(R.id.svgImage)
    ImageView svgImage;
    @BindView(R.id.hot_type)
    EditText hotType;
    @BindView(R.id.hot_acreage)
    EditText hotAcreage;
    @BindView(R.id.water_capacity)
    EditText waterCapacity;
    @BindView(R.id.project_leading)
    EditText projectLeading;
    @BindView(R.id.project_leading_phone)
    EditText projectLeadingPhone;
    @BindView(R.id.after_leading)
    EditText afterLeading;
    @BindView(R.id.owner)
    EditText owner;
    @BindView(R.id.editor_layout)
    RelativeLayout editorLayout;
    @BindView(R.id.textview70)
    TextView textview70;
    @BindView(R.id.textview71)
    TextView textview71;
    @BindView(R.id.textview72)
    TextView textview72;

    private String TAG = "CreatProjectActivity";
    private CreatProjectInfo creatProjectInfo = new CreatProjectInfo();
    private BottomDialogUtils bottomDialogUtils;
    private DatePicker date_picker;
    private RecyclerView bottom_recyclerView;
    private BaseRecyclerAdapter<ProjectTypeInfo> adapter;
    private List<ProjectTypeInfo> projectTypeInfos;
    private List<String> stringList;
    private CreatProjectRecyclerViewAdapter creatProjectRecyclerViewAdapter;
    private CreatProjectActivityPresenter creatProjectActivityPresenter;
    /**
     * Request codes that let onActivityResult tell a camera return from a gallery return. The crop
     * return is matched by UCrop's own request code instead.
     */
    private final int
            CAMERA_REQUEST_CODE = 3,
            PROJECT_IMG_REQUEST_CODE_ = 4;
    /**
     * The camera writes its full-size photo to this fixed path. The same path is read back after
     * the camera returns and is passed to the presenter's cropSuc and cropFail.
     */
    private String mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.png";
    /**
     * Index of the row in the main list that was tapped last. textWatcher uses it to decide which
     * field typed text belongs to, so typing is always credited to the most recently tapped row.
     */
    public int record_position = 0;
    /**
     * Set only in onPictureSelected. initData refuses to create a project while it is null, so
     * creating a project requires a picked image.
     */
    private String imagePath = null;
    /**
     * Display text of the chosen project type. Rows in the type list whose text matches it are
     * drawn in the main color.
     */
    private String temp_text = "";
    /**
     * -1 means no type has been chosen yet, which matches the -1 check in initData. A chosen
     * type's dict code replaces it.
     */
    private int projectType = -1;
    /**
     * 1 means the project image slot and 2 means the second image slot (the CAD image in the click
     * handler's comment). It is set before the photo-source dialog opens and read by
     * startCropActivity, onPictureSelected and uploadImgSuc.
     */
    private int upload_image_flag;
    private Loading_view mDialog;
    private PermissionsChecker mPermissionsChecker;
    private final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private Intent intent;
    private String type;
    /**
     * projectId and prjCode come from the sticky CreatProjectInfo event and identify the project
     * being edited.
     */
    private long projectId;
    private String prjCode;
    /**
     * Created only on the edit-mode paths, so several handlers use "editorMap != null" to tell
     * edit mode from create mode. It holds only the keys that were touched, plus the id.
     */
    private Map<String, String> editorMap;
    /**
     * Files of the cropped images. prjImageFile being non-null is what triggers an image upload on
     * submit.
     */
    File prjImageFile, cadImageFile;

    @Override
    protected void initContentView() {
        setContentView(R.layout.creat_project_layout);
    }

    @Override
    protected void init() {
        // EventBus delivers any pending sticky CreatProjectInfo event as soon as the activity
        // registers, so the existing project's data and projectId arrive here without a separate
        // request.
        EventBus.getDefault().register(this);
        mPermissionsChecker = new PermissionsChecker(this);
        creatProjectActivityPresenter = new CreatProjectActivityPresenter(this, this);
        // Compared against "create" throughout. textWatcher, however, writes to editorMap only
        // when this is exactly "editor".
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        // Create mode first asks the presenter for a generated project code; the form setup
        // continues in getProjectCodeSuc or getProjectCodeFail. Edit mode sets itself up directly
        // and then calls showView.
        if (type.equals("create")) {
            creatProjectActivityPresenter.getProjectCode();
        } else {
            // textWatcher2 is attached to all seven extra fields. Any keystroke in one of them
            // rewrites all seven entries in editorMap.
            hotType.addTextChangedListener(textWatcher2);
            hotAcreage.addTextChangedListener(textWatcher2);
            waterCapacity.addTextChangedListener(textWatcher2);
            projectLeading.addTextChangedListener(textWatcher2);
            projectLeadingPhone.addTextChangedListener(textWatcher2);
            afterLeading.addTextChangedListener(textWatcher2);
            owner.addTextChangedListener(textWatcher2);
            editorMap = new HashMap<>();
            // Seeding id and prjCode means every update request carries the project identity, even
            // when nothing else has changed.
            editorMap.put("id", String.valueOf(projectId));
            editorMap.put("prjCode", prjCode);
            editorLayout.setVisibility(View.VISIBLE);
            title.setText(getResources().getString(R.string.project_info_editor));
            creatProjectActivityPresenter.showView();
        }
    }


    @OnClick({R.id.back, R.id.submit, R.id.project_img, R.id.upload_project_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // The progress dialog is shown before branching, so every later outcome has to
                // hide it: the validation failure in initData and each presenter success or
                // failure callback.
                showProgressDialog();
                if (type.equals("create")) {
                    initData();
                } else {
                    // If a new project image was picked in edit mode, it is uploaded first. The
                    // flag is set to 1 so that uploadImgSuc adds prjImage to editorMap and then
                    // calls updateProject.
                    if (prjImageFile != null) {
                        upload_image_flag = 1;
                        creatProjectActivityPresenter.uploadProjectImg(prjImageFile);
                    } else {
                        creatProjectActivityPresenter.updateProject(editorMap);
                    }
                    // Submit stays disabled until a success or failure callback either re-enables
                    // it or finishes the screen, which stops a second request from being sent
                    // while one is running.
                    submit.setEnabled(false);
                }
                break;
            case R.id.project_img://工程图片
                // Both image buttons need camera permission. If it is missing, only the
                // permissions screen opens and no photo dialog appears, so the user has to tap
                // again afterwards.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    upload_image_flag = 1;
                    showBottomDialogDate("upload_img");
                }
                break;
            case R.id.upload_project_img2://CAD图
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    upload_image_flag = 2;
                    showBottomDialogDate("upload_img");
                }
                break;
            default:
                break;

        }
    }


    private void initData() {
        // The project code is read straight from row 0's EditText because textWatcher does not
        // record position 0. Reading it here also picks up any edit the user made to the generated
        // code.
        EditText text = (EditText) mainRecyclerView.getChildAt(0).findViewById(R.id.content_et);
        creatProjectInfo.setPrjCode(text.getText().toString());  //工程编号
        // Every required field plus a picked image must be present. If any is null, a message is
        // shown and the progress dialog is hidden without contacting the presenter.
        if (creatProjectInfo.getPrjCode() == null ||
                creatProjectInfo.getPrjName() == null ||
                creatProjectInfo.getPrjType() == -1 ||
                creatProjectInfo.getPrjDetailedAddress() == null ||
                creatProjectInfo.getPrjProvince() == null ||
                creatProjectInfo.getPrjCity() == null ||
                creatProjectInfo.getPrjDistrictCounty() == null ||
                creatProjectInfo.getInstallPosition() == null ||
                creatProjectInfo.getGeoLng() == null ||
                creatProjectInfo.getGeoLat() == null ||
                creatProjectInfo.getCompletedTime() == null ||
                imagePath == null
        ) {
            T(getString(R.string.please_input_project_info_upload_img_project));
            hideProgressDialog();
        } else {
            // Passes the filled info to the presenter and disables submit. The button is enabled
            // again only by a failure callback.
            creatProjectActivityPresenter.initCreatProjectData(creatProjectInfo);
            submit.setEnabled(false);
        }

    }



    /**
     * 底部dialog弹出
     *
     * @param type
     */
    private void showBottomDialogDate(String type) {
        // Builds one of three bottom sheets chosen by the key. Each convert override wires up the
        // inflated layout, and the buttons route to this activity's onClick, which dismisses the
        // sheet after handling the click.
        if (type.equals("date")) {
            bottomDialogUtils = new BottomDialogUtils(CreatProjectActivity.this, R.layout.datepicker_bottom_dialog_layout) {
                @Override
                public void convert(View view, final Dialog dialog) {
                    date_picker = view.findViewById(R.id.date_picker);
                    TextView cancel = view.findViewById(R.id.cancel);
                    TextView sure = view.findViewById(R.id.sure);
                    // Must run after date_picker is assigned on the line above, because
                    // reviseDatePickerColor looks up the picker's inner views.
                    reviseDatePickerColor();
                    cancel.setOnClickListener(CreatProjectActivity.this);
                    sure.setOnClickListener(CreatProjectActivity.this);
                }
            };
        } else if (type.equals("upload_img")) {
            bottomDialogUtils = new BottomDialogUtils(CreatProjectActivity.this, R.layout.bottom_layout_3) {
                @Override
                public void convert(View view, final Dialog dialog) {
                    TextView tv1 = view.findViewById(R.id.tv1);
                    TextView tv2 = view.findViewById(R.id.tv2);
                    TextView cancel = view.findViewById(R.id.cancel);
                    tv1.setText(getResources().getString(R.string.photograph));
                    tv2.setText(getResources().getString(R.string.select_for_album));
                    tv1.setOnClickListener(CreatProjectActivity.this);
                    tv2.setOnClickListener(CreatProjectActivity.this);
                    cancel.setOnClickListener(CreatProjectActivity.this);
                }
            };
        } else if (type.equals("projectType")) {
            bottomDialogUtils = new BottomDialogUtils(CreatProjectActivity.this, R.layout.recyclerview_bottom_dialog_layout) {
                @Override
                public void convert(View view, final Dialog dialog) {
                    bottom_recyclerView = view.findViewById(R.id.recyclerview);
                    TextView cancel = view.findViewById(R.id.cancel);
                    cancel.setOnClickListener(CreatProjectActivity.this);
                    // Uses projectTypeInfos, which getProjectTypeSuc stores just before it
                    // requests this sheet.
                    initDialogBottomAdapter(projectTypeInfos);
                }
            };
        }
    }

    /**
     * 底部dialog的recyclerview
     */
    private void initDialogBottomAdapter(final List<ProjectTypeInfo> projectTypeInfos) {
        // Sizes the list from the number of types before the adapter is attached.
        RecyclerViewHeightUtils.setRecyclerViewHeight(CreatProjectActivity.this, projectTypeInfos.size(), bottom_recyclerView);
        adapter = new BaseRecyclerAdapter<ProjectTypeInfo>(CreatProjectActivity.this,
                projectTypeInfos,
                R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<ProjectTypeInfo> mDatas, int position, boolean isScrolling) {
                TextView tv = holder.getView(R.id.tv);
                tv.setText(mDatas.get(position).getDictValue());
                // Highlights the entry whose display text equals the current selection, so
                // reopening the sheet shows which type is already chosen.
                if (temp_text.equals(mDatas.get(position).getDictValue())) {
                    tv.setTextColor(getResources().getColor(R.color.maincolor));
                }
            }
        };

        bottom_recyclerView.setLayoutManager(new LinearLayoutManager(CreatProjectActivity.this, LinearLayoutManager.VERTICAL, false));
        bottom_recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The display text goes to row 2 and to temp_text, while the numeric dict code
                // becomes the project type. In create mode, uploadImgSuc writes the type into
                // creatProjectInfo again just before creating the project.
                temp_text = projectTypeInfos.get(position).getDictValue();
                projectType = projectTypeInfos.get(position).getDictCode();
                creatProjectInfo.setPrjType(projectType);
                TextView textView = (TextView) mainRecyclerView.getChildAt(2).findViewById(R.id.content_tv);
                textView.setText(temp_text);
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
            }
        });
    }


    /**
     * 更改datepicker分割线颜色
     */
    private void reviseDatePickerColor() {
        // DatePicker's inner NumberPickers have no public accessors, so they are looked up by the
        // system view IDs "month", "day" and "year" in the android package. Each one then gets its
        // divider recolored.
        int numberPickerId1 = Resources.getSystem().getIdentifier("month", "id", "android");
        int numberPickerId2 = Resources.getSystem().getIdentifier("day", "id", "android");
        int numberPickerId3 = Resources.getSystem().getIdentifier("year", "id", "android");
        NumberPicker picker1 = date_picker.findViewById(numberPickerId1);
        NumberPicker picker2 = date_picker.findViewById(numberPickerId2);
        NumberPicker picker3 = date_picker.findViewById(numberPickerId3);
        setNumberPickerDivider(picker1);
        setNumberPickerDivider(picker2);
        setNumberPickerDivider(picker3);
    }

    /**
     * Result events from the map and place screens, delivered on the main thread. Each one updates
     * creatProjectInfo, updates editorMap when editing, and refreshes the matching rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CodeInfo info) {
        if (info != null) {
            switch (info.getType()) {
                case "map":
                    // Expects the text "lng,lat,address". For example, "116.4,39.9,Main St" gives
                    // lng "116.4", lat "39.9" and address "Main St". Because the split is on
                    // commas, an address that contains a comma keeps only its first part.
                    String[] arr = info.getResult().split(",");
                    creatProjectInfo.setGeoLng(arr[0]);
                    creatProjectInfo.setGeoLat(arr[1]);
                    creatProjectInfo.setPrjDetailedAddress(arr[2]);
                    if (editorMap != null) {
                        editorMap.put("geoLng", creatProjectInfo.getGeoLng());
                        editorMap.put("geoLat", creatProjectInfo.getGeoLat());
                        editorMap.put("prjDetailedAddress", creatProjectInfo.getPrjDetailedAddress());
                    }
                    // Row 5 shows the coordinates joined with a comma, and row 6's EditText
                    // receives the address so the user can still edit it.
                    TextView textView = (TextView) mainRecyclerView.getChildAt(5).findViewById(R.id.content_tv);
                    EditText editText = (EditText) mainRecyclerView.getChildAt(6).findViewById(R.id.content_et);
                    textView.setText(creatProjectInfo.getGeoLng() + "," + creatProjectInfo.getGeoLat());
                    editText.setText(creatProjectInfo.getPrjDetailedAddress());
                    break;
                case "place":
                    // Expects four comma-separated parts: province, city, district/county and
                    // community. With fewer parts, the index lookup throws.
                    String[] arr1 = info.getResult().split(",");
                    creatProjectInfo.setPrjProvince(arr1[0]);
                    creatProjectInfo.setPrjCity(arr1[1]);
                    creatProjectInfo.setPrjDistrictCounty(arr1[2]);
                    creatProjectInfo.setPrjCommunity(arr1[3]);
                    if (editorMap != null) {
                        editorMap.put("prjProvince", creatProjectInfo.getPrjProvince());
                        editorMap.put("prjCity", creatProjectInfo.getPrjCity());
                        editorMap.put("prjDistrictCounty", creatProjectInfo.getPrjDistrictCounty());
                        editorMap.put("prjCommunity", creatProjectInfo.getPrjCommunity());
                    }
                    TextView textView2 = (TextView) mainRecyclerView.getChildAt(3).findViewById(R.id.content_tv);
                    // Row 3 shows the four parts rejoined with commas. PlaceActivity receives this
                    // same text as "content" when row 3 is tapped again.
                    textView2.setText(creatProjectInfo.getPrjProvince() + "," + creatProjectInfo.getPrjCity() + "," + creatProjectInfo.getPrjDistrictCounty() + "," + creatProjectInfo.getPrjCommunity());
                    break;
            }
        }
    }


    /**
     * Sticky event carrying the existing project in edit mode. Its fields are copied into
     * creatProjectInfo, so validation and the rows in the list see the current values.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo info) {
        if (info != null) {
            projectId = info.getId();
            prjCode = info.getPrjCode();
            creatProjectInfo.setPrjCode(info.getPrjCode());
            creatProjectInfo.setPrjName(info.getPrjName());
            creatProjectInfo.setPrjType(info.getPrjType());
            creatProjectInfo.setInstallPosition(info.getInstallPosition());
            creatProjectInfo.setPrjProvince(info.getPrjProvince());
            creatProjectInfo.setPrjCity(info.getPrjCity());
            creatProjectInfo.setPrjDistrictCounty(info.getPrjDistrictCounty());
            creatProjectInfo.setPrjCommunity(info.getPrjCommunity());
            // Appending "" turns the coordinate values into the strings that creatProjectInfo
            // stores.
            creatProjectInfo.setGeoLng(info.getGeoLng() + "");
            creatProjectInfo.setGeoLat(info.getGeoLat() + "");
            creatProjectInfo.setPrjDetailedAddress(info.getPrjDetailedAddress());
            creatProjectInfo.setCompletedTime(info.getCompletedTime());
            creatProjectInfo.setPrjImage(info.getPrjImage());
            Glide.with(this).load(App.BASE_URL + info.getPrjImage()).into(projectImg);
            // Only project type 0 uses heating type, area and tank capacity. For any other type,
            // those three inputs and their labels are hidden.
            if (info.getPrjType() == 0) {
                hotType.setText(info.getHeatingType());
                hotAcreage.setText(info.getHeatingArea());
                waterCapacity.setText(info.getTankCapacity());
            } else {
                textview70.setVisibility(View.GONE);
                textview71.setVisibility(View.GONE);
                textview72.setVisibility(View.GONE);
                hotType.setVisibility(View.GONE);
                hotAcreage.setVisibility(View.GONE);
                waterCapacity.setVisibility(View.GONE);
            }

            projectLeading.setText(info.getPrjLeader());
            projectLeadingPhone.setText(info.getPrjLeaderTel());
            afterLeading.setText(info.getAftersaleLeader());
            owner.setText(info.getPrjOwner());
            Glide.with(this).load(creatProjectInfo.getPrjImage()).into(projectImg);
            // The second image is loaded only when the project already has one.
            if (info.getPrjCadUrl() != null) {
                Glide.with(this).load(info.getPrjCadUrl()).into(svgImage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down so no more events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showRecyclerview(List<String> stringList) {
        // Receives the row titles and builds the main list. Every position-based getChildAt lookup
        // in this class depends on this list.
        this.stringList = stringList;
        initMainAdapter();
    }

    @Override
    public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
        // imagePath is set for either image slot, so picking only the second image also satisfies
        // initData's image check.
        imagePath = Uri.decode(fileUri.getEncodedPath());
        Log.e(TAG, "图片已经保存到:" + imagePath);
        // Slot 1 only shows a preview and keeps the file for submit. The second slot is uploaded
        // straight away, tagged with projectId, and shows the progress dialog during the upload.
        if (upload_image_flag == 1) {
            projectImg.setBackgroundResource(0);
            projectImg.setImageBitmap(bitmap);
            prjImageFile = new File(fileUri.getEncodedPath());
        } else {
            svgImage.setBackgroundResource(0);
            svgImage.setImageBitmap(bitmap);
            cadImageFile = new File(fileUri.getEncodedPath());
            if (cadImageFile != null) {
                creatProjectActivityPresenter.uploadCadImage(cadImageFile, String.valueOf(projectId));
                showProgressDialog();
            }
        }
    }

    @Override
    public void initCreatProjectData(CreatProjectInfo creatProjectInfo) {
        // A project code or name that contains special characters stops creation and hides the
        // progress dialog. Otherwise, in create mode with a project image, the image is uploaded
        // first and creation continues in uploadImgSuc.
        if (TextUtil.isSpecialChar(creatProjectInfo.getPrjCode()) || TextUtil.isSpecialChar(creatProjectInfo.getPrjName())) {
            T("含有特殊字符,无法创建工程,请检查");
            hideProgressDialog();
        } else if (type.equals("create") && prjImageFile != null) {
            creatProjectActivityPresenter.uploadProjectImg(prjImageFile);
        }
    }

    @Override
    public void creatProjectSuc() {
        hideProgressDialog();
        finish();
    }

    /**
     * On failure, only a log entry is written. Submit is re-enabled so the user can try again.
     */
    @Override
    public void creatProjectFail(int errorCode, String msg) {
        Log.e(TAG, "errorCode == " + errorCode + "msg == " + msg);
        submit.setEnabled(true);
        hideProgressDialog();
    }

    @Override
    public void updateProjectSuc() {
        hideProgressDialog();
        submit.setEnabled(true);
        finish();
    }

    @Override
    public void updateProjectFail(int errorCode, String msg) {
        T("更改工程信息失败,请检查网络以后重试!");
        submit.setEnabled(true);
        hideProgressDialog();
    }

    /**
     * Only the dialog hiding is posted to the UI thread, which allows this callback to arrive on
     * another thread. The branching below runs on whichever thread called this method.
     */
    @Override
    public void uploadImgSuc(final String prjImage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        });
        // In edit mode with flag 1, the uploaded path goes into editorMap and the update is sent.
        // After a second-image upload, the flag goes back to 1 so the next submit of a project
        // image takes the update path.
        if (editorMap != null) {
            if (upload_image_flag == 1) {
                editorMap.put("prjImage", prjImage);
                creatProjectActivityPresenter.updateProject(editorMap);
            }else  {
                upload_image_flag = 1;
            }

        } else {
            // In create mode, the chosen type and the server image path are written into
            // creatProjectInfo immediately before the project is created, so the create request
            // carries the uploaded image path.
            creatProjectInfo.setPrjType(projectType);
            creatProjectInfo.setPrjImage(prjImage);
            creatProjectActivityPresenter.creatProject(creatProjectInfo);
        }
    }

    @Override
    public void uploadImgFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                T("上传图片失败,请重试");
            }
        });
    }

    @Override
    public void getProjectTypeSuc(List<ProjectTypeInfo> projectTypeInfos) {
        // Stores the list before opening the sheet, because the sheet's convert override reads
        // this field.
        this.projectTypeInfos = projectTypeInfos;
        showBottomDialogDate("projectType");
    }

    @Override
    public void getProjectTypeFail(int errorCode, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }

    @Override
    public void getProjectCodeSuc(String projectCode) {
            // In create mode, a fresh CreatProjectInfo holding the generated code replaces the old
            // one. This happens before showView, so the adapter built later receives the new
            // instance.
            if (type.equals("create")) {
                creatProjectInfo = new CreatProjectInfo();
            creatProjectInfo.setPrjCode(projectCode);
            editorLayout.setVisibility(View.GONE);
            title.setText(getResources().getString(R.string.create_project));
            }else {
                // Same edit-mode setup as in initView, except that prjCode is not added to
                // editorMap.
                hotType.addTextChangedListener(textWatcher2);
                hotAcreage.addTextChangedListener(textWatcher2);
                waterCapacity.addTextChangedListener(textWatcher2);
                projectLeading.addTextChangedListener(textWatcher2);
                projectLeadingPhone.addTextChangedListener(textWatcher2);
                afterLeading.addTextChangedListener(textWatcher2);
                owner.addTextChangedListener(textWatcher2);
                editorMap = new HashMap<>();
                editorMap.put("id", String.valueOf(projectId));

                editorLayout.setVisibility(View.VISIBLE);
                title.setText(getResources().getString(R.string.project_info_editor));
            }
        // Requests the row titles whether the code came back or not; showRecyclerview then builds
        // the list.
        creatProjectActivityPresenter.showView();
    }

    @Override
    public void getProjectCodeFail(int errorCode, String msg) {
        T(getString(R.string.get_project_code_fail) + msg);
        // Even without a code, the form is still set up and shown. Create mode starts with an
        // empty CreatProjectInfo, so row 0 has no prefilled code.
        if (type.equals("create")) {
            creatProjectInfo = new CreatProjectInfo();
            editorLayout.setVisibility(View.GONE);
            title.setText(getResources().getString(R.string.create_project));
        }else {
            hotType.addTextChangedListener(textWatcher2);
            hotAcreage.addTextChangedListener(textWatcher2);
            waterCapacity.addTextChangedListener(textWatcher2);
            projectLeading.addTextChangedListener(textWatcher2);
            projectLeadingPhone.addTextChangedListener(textWatcher2);
            afterLeading.addTextChangedListener(textWatcher2);
            owner.addTextChangedListener(textWatcher2);
            editorMap = new HashMap<>();
            editorMap.put("id", String.valueOf(projectId));

            editorLayout.setVisibility(View.VISIBLE);
            title.setText(getResources().getString(R.string.project_info_editor));
        }
        creatProjectActivityPresenter.showView();
    }

    @Override
    public void cutImgFail() {
        T(getResources().getString(R.string.cut_img_fail));
    }

    /**
     * 初始化主页面adapter
     */
    private void initMainAdapter() {
        // The adapter receives the current creatProjectInfo instance and textWatcher, so it must
        // be built only after getProjectCodeSuc or getProjectCodeFail has replaced that field.
        creatProjectRecyclerViewAdapter = new CreatProjectRecyclerViewAdapter(this, CreatProjectActivity.this, stringList, creatProjectInfo, type, textWatcher);
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(CreatProjectActivity.this, LinearLayoutManager.VERTICAL, false));
        mainRecyclerView.setAdapter(creatProjectRecyclerViewAdapter);
        creatProjectRecyclerViewAdapter.setOnItemClickListener(new CreatProjectRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String content) {
                // Recorded before acting, so textWatcher credits any later typing to this row.
                record_position = position;
                switch (position) {
                    // The project code can be edited only when creating. In edit mode, tapping row
                    // 0 does nothing.
                    case 0: //工程编号
                        if (type.equals("create")) {
                            getFocuable(position);
                        }
                        break;
                    case 1: //工程名称
                        getFocuable(position);
                        break;
                    case 2: //工程类型
                        // The type sheet opens only after the presenter returns the list, through
                        // getProjectTypeSuc.
                        creatProjectActivityPresenter.getProjectTypeList();
                        break;
                    case 3: //工程地点
                        // Passes the row's current text so the place screen can start from the
                        // existing value. The result comes back as a "place" CodeInfo event.
                        TextView place = (TextView) mainRecyclerView.getChildAt(position).findViewById(R.id.content_tv);
                        intent = new Intent(CreatProjectActivity.this, PlaceActivity.class);
                        intent.putExtra("type", "place");
                        intent.putExtra("content", place.getText().toString());
                        startActivity(intent);
                        break;
                    case 4: //安装位置
                        getFocuable(position);
                        break;
                    case 5: //地图
                        // The map screen receives the chosen city and community and returns its
                        // result as a "map" CodeInfo event.
                        intent = new Intent(CreatProjectActivity.this, MapActivity.class);
                        intent.putExtra("type", "map");
                        intent.putExtra("city", creatProjectInfo.getPrjCity());
                        intent.putExtra("address", creatProjectInfo.getPrjCommunity());
                        startActivity(intent);
                        break;
                    case 6: //详细地址
                        getFocuable(position);
                        break;
                    case 7: //竣工时间
                        showBottomDialogDate("date");
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from inside the bottom sheets. Whichever button was pressed, the sheet is
        // dismissed at the end.
        switch (v.getId()) {
            case R.id.sure:
                if (date_picker != null) {
                    int year = date_picker.getYear();
                    // DatePicker numbers months from 0, so 1 is added before the value is
                    // formatted as year-month-day.
                    int month = date_picker.getMonth() + 1;
                    int day = date_picker.getDayOfMonth();
                    creatProjectInfo.setCompletedTime(InitNumber.setNumber(year) + "-" + InitNumber.setNumber(month) + "-" + InitNumber.setNumber(day));
                    if (editorMap != null) {
                        editorMap.put("completedTime", creatProjectInfo.getCompletedTime());
                    }
                    // Row 7 shows the completion time that was just stored.
                    TextView textView = (TextView) mainRecyclerView.getChildAt(7).findViewById(R.id.content_tv);
                    textView.setText(creatProjectInfo.getCompletedTime());
                }
                break;
            case R.id.tv1:
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //下面这句指定调用相机拍照后的照片存储的路径
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
                // The camera saves to mTempPhotoPath instead of returning the image in the result
                // intent. onActivityResult therefore crops from that file.
                startActivityForResult(intent1, CAMERA_REQUEST_CODE);
                break;
            case R.id.tv2:
                Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The gallery result arrives as a content URI in the returned intent's data.
                startActivityForResult(intent2, PROJECT_IMG_REQUEST_CODE_);
                break;
            default:
                break;

        }
        if (bottomDialogUtils != null) {
            bottomDialogUtils.dialogDismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only RESULT_OK results are routed by request code. A crop failure is recognized by
        // UCrop's error result code instead, and both crop outcomes go to the presenter together
        // with the temp photo path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE: // 拍照返回
                    startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
                    break;
                case PROJECT_IMG_REQUEST_CODE_: // 相册选择返回
                    startCropActivity(data.getData());
                    break;
                case UCrop.REQUEST_CROP://剪切图片返回
                    creatProjectActivityPresenter.cropSuc(data, mTempPhotoPath);
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {//剪切失败
            creatProjectActivityPresenter.cropFail(data, mTempPhotoPath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startCropActivity(Uri uri) {
        // Each image slot crops into its own file in the cache directory, so a project image and a
        // second image do not overwrite each other. The crop is fixed at a 3:2 ratio and capped at
        // 1024 pixels on each side.
        UCrop.of(uri, upload_image_flag == 1 ?
                Uri.fromFile(new File(getCacheDir(), "project_img.png")) :
                Uri.fromFile(new File(getCacheDir(), "project_img2.png")))
                .withAspectRatio(3, 2)
                .withMaxResultSize(1024, 1024)
                .withTargetActivity(CropActivity.class)
                .start(CreatProjectActivity.this);
    }

    /**
     * 获取焦点
     *
     * @param position
     */
    private void getFocuable(int position) {

        // Makes the row's EditText focusable, focuses it and shows the keyboard.
        EditText editText = (EditText) mainRecyclerView.getChildAt(position).findViewById(R.id.content_et);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
        // Removing before adding keeps exactly one copy of textWatcher on the field, however many
        // times the row is tapped; removing a watcher that is not attached does nothing.
        editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the cursor at the end of the text. The switch below ignores positions other
            // than 1, 4 and 6, so text in the code row is read only at submit time.
            Selection.setSelection(s, s.length());
            switch (record_position) {
                case 1: // 工程名称
                    creatProjectInfo.setPrjName(s.toString());
                    if (type.equals("editor")) {
                        editorMap.put("prjName", creatProjectInfo.getPrjName());
                    }
                    break;
                case 4: // 安装位置
                    creatProjectInfo.setInstallPosition(s.toString());
                    if (type.equals("editor")) {
                        editorMap.put("installPosition", creatProjectInfo.getInstallPosition());
                    }
                    break;
                case 6: // 详细地址
                    creatProjectInfo.setPrjDetailedAddress(s.toString());
                    if (type.equals("editor")) {
                        editorMap.put("prjDetailedAddress", creatProjectInfo.getPrjDetailedAddress());
                    }
                    break;
            }
        }
    };

    /**
     * 设置分割线颜色
     *
     * @param picker
     */
    private void setNumberPickerDivider(NumberPicker picker) {
        // Reflection swaps NumberPicker's private mSelectionDivider for a solid gray drawable. If
        // that field does not exist or cannot be set, the exception is logged and the default
        // divider stays.
        final int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field dividerField = picker.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.gray_divide_light));
                dividerField.set(picker, colorDrawable);
                picker.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                Log.w("setNumberPickerTxtClr", e);
            }
        }
    }

    /**
     * Any dialog that is already showing is dismissed first, so only one progress dialog is
     * tracked at a time. hideProgressDialog dismisses it but keeps the reference.
     */
    private void showProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new Loading_view(CreatProjectActivity.this, R.style.CustomDialog);
        mDialog.show();
    }

    private void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Rewrites all seven extra fields on every change, not just the one being edited. This
            // watcher is attached only in blocks that also create editorMap, so the map exists
            // before typing can happen.
            editorMap.put("heatingType", hotType.getText().toString());
            editorMap.put("heatingArea", hotAcreage.getText().toString());
            editorMap.put("tankCapacity", waterCapacity.getText().toString());
            editorMap.put("prjLeader", projectLeading.getText().toString());
            editorMap.put("prjLeaderTel", projectLeadingPhone.getText().toString());
            editorMap.put("aftersaleLeader", afterLeading.getText().toString());
            editorMap.put("prjOwner", owner.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Gives other code access to the main list of rows that this activity reads by position.
     */
    public RecyclerView getRecyclerView() {
        return mainRecyclerView;
    }

    /**
     * 启动后续的权限设置界面
     */
    private void startPermissionsActivity() {
        // Opens the permissions screen using the same request code as the camera capture.
        PermissionsActivity.startActivityForResult(this, CAMERA_REQUEST_CODE, PERMISSIONS);
    }
}
