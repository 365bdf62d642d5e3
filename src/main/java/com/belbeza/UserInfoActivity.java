/*
 * Shows the signed-in user's profile and handles its edits: picture change, name, mobile and email
 * edits through another screen, tenant switching and logout. The presenter fills the screen and
 * reports network results through the UserInfoInterface callbacks. The picture flow runs camera or
 * album, then a crop into the cache directory, then the crop result goes to the presenter, and
 * onPictureSelected starts the upload whose success refreshes the icon. The activity registers
 * with EventBus in init and unregisters in onDestroy; the sticky UserDetailedInfo it receives
 * feeds the list and the edit screen.
 */
package com.belbeza;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.UserInfoRecyclerViewAdapter;

import base.Allstatic;
import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import com.kevin.crop.UCrop;

import entity.TenantInfo;
import entity.UserDetailedInfo;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.UserInfoPresenter;

import util.BottomDialogUtils;
import util.PermissionsChecker;
import util.QuitLoginUtil;

import view_interface.UserInfoInterface;

/**
 * 个人信息: 头像(拍照或相册, 裁剪后上传), 昵称/手机号/邮箱(ReviseUserInfoActivity 修改), 单位(切换租户), 退出登录
 */
public class UserInfoActivity extends BaseAppCompatActivity implements UserInfoInterface, View.OnClickListener {
    /**
     * Passed to QuitLoginUtil.deleteUserData on logout.
     */
    private String TAG = "UserInfoActivity";
    private final int PERMISSION_REQUEST_CODE = 1;
    private final int CAMERA_REQUEST_CODE = 2;
    private final int ALBUM_REQUEST_CODE = 3;
    private final int REVISE_REQUEST_CODE = 4;
    private final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * The camera writes its full photo to this file, and the same path is handed to the presenter
     * with the crop result.
     */
    private String mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "icon_photo.png";
    private PermissionsChecker mPermissionsChecker;
    private UserInfoPresenter userInfoPresenter;
    private UserDetailedInfo userDetailedInfo;
    private UserInfoRecyclerViewAdapter adapter;
    private BottomDialogUtils bottomDialogUtils;
    private ImageView userIcon;
    /**
     * Cropped picture being uploaded; uploadImgSuc renames it to the stored icon path.
     */
    private File iconFile;
    /**
     * Tenant picked in the dialog, kept so reviseTenantSuc can copy its name once the server
     * confirms.
     */
    private TenantInfo tenantInfo;

    @Override
    protected void initContentView() {
        setContentView(R.layout.userinfo_layout);
    }

    @Override
    protected void init() {
        // Registering here lets EventBus deliver any stored sticky UserDetailedInfo to onEvent.
        EventBus.getDefault().register(this);
        userInfoPresenter = new UserInfoPresenter(this, this);
        mPermissionsChecker = new PermissionsChecker(this);
    }

    @Override
    protected void initView() {
        userIcon = findViewById(R.id.user_icon);
        userIcon.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.quit_login).setOnClickListener(this);
        userInfoPresenter.show();
        userInfoPresenter.initIcon();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserDetailedInfo userDetailedInfo) {
        this.userDetailedInfo = userDetailedInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.quit_login:
                userInfoPresenter.quitLogin();
                break;
            case R.id.user_icon:
                // The camera permission is checked before either option is offered, so even the
                // album choice waits for PermissionsActivity when it is missing.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    PermissionsActivity.startActivityForResult(this, PERMISSION_REQUEST_CODE, PERMISSIONS);
                } else {
                    showImgDialog();
                }
                break;
            case R.id.tv1://拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full picture to mTempPhotoPath instead
                // of returning a thumbnail in the result, which is why the camera case in
                // onActivityResult reads from that file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
                bottomDialogUtils.dialogDismiss();
                break;
            case R.id.tv2://相册
                Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent2, ALBUM_REQUEST_CODE);
                bottomDialogUtils.dialogDismiss();
                break;
            case R.id.cancel:
                bottomDialogUtils.dialogDismiss();
                break;
        }
    }

    private void showImgDialog() {
        // The new dialog replaces the field, so the tv1, tv2 and cancel cases in onClick dismiss
        // this one.
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.bottom_layout_3) {
            @Override
            public void convert(View v, Dialog dialog) {
                TextView tv1 = v.findViewById(R.id.tv1);
                TextView tv2 = v.findViewById(R.id.tv2);
                tv1.setText(getResources().getString(R.string.photograph));
                tv2.setText(getResources().getString(R.string.select_for_album));
                tv1.setOnClickListener(UserInfoActivity.this);
                tv2.setOnClickListener(UserInfoActivity.this);
                v.findViewById(R.id.cancel).setOnClickListener(UserInfoActivity.this);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
                    break;
                case ALBUM_REQUEST_CODE:
                    // The album returns the picked image as a URI in data, which goes to the
                    // cropper directly.
                    startCropActivity(data.getData());
                    break;
                case UCrop.REQUEST_CROP:
                    // The crop result intent and the temp photo path go to the presenter to finish
                    // the picture flow.
                    userInfoPresenter.cropSuc(data, mTempPhotoPath);
                    break;
                case REVISE_REQUEST_CODE://修改后显示新的值
                    // Allstatic.userInfo holds the edited values, so the list is rebound from it
                    // rather than from userDetailedInfo.
                    adapter.updateData(Allstatic.userInfo);
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            userInfoPresenter.cropFail(data, mTempPhotoPath);
        }
    }

    private void startCropActivity(Uri selectedUri) {
        // The cropped output goes to icon.png in the app cache, square and at most 300 by 300
        // pixels, shown in CropActivity.
        UCrop.of(selectedUri, Uri.fromFile(new File(getCacheDir(), "icon.png")))
                .withAspectRatio(1, 1)
                .withMaxResultSize(300, 300)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    @Override
    public void showRecyclerView(final String[] nameList) {
        adapter = new UserInfoRecyclerViewAdapter(this, nameList, userDetailedInfo);
        adapter.setOnItemClickListener(new UserInfoRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // Rows 0 to 2 are name, mobile and email in the order of values; e.g. tapping row
                // 1 posts the sticky string "label,mobile", with a null value sent as an empty
                // part, for ReviseUserInfoActivity to read.
                if (position <= 2) {//昵称、手机号、邮箱
                    String[] values = {userDetailedInfo.getUserName(), userDetailedInfo.getUserMobile(), userDetailedInfo.getUserEmail()};
                    EventBus.getDefault().postSticky(data + "," + (values[position] == null ? "" : values[position]));
                    startActivityForResult(new Intent(UserInfoActivity.this, ReviseUserInfoActivity.class), REVISE_REQUEST_CODE);
                } else if (data.equals(getString(R.string.unit))) {//切换单位
                    userInfoPresenter.getTenantInfoList(Integer.parseInt(Allstatic.userId));
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getTenantInfoListSuc(final List<TenantInfo> tenantInfoList) {
        // The tenant dialog also replaces bottomDialogUtils, so its cancel button, routed to
        // onClick, dismisses this dialog.
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.recyclerview_bottom_dialog_layout) {
            @Override
            public void convert(View v, Dialog dialog) {
                BaseRecyclerAdapter<TenantInfo> tenantAdapter = new BaseRecyclerAdapter<TenantInfo>(UserInfoActivity.this,
                        tenantInfoList, R.layout.bottomview_recyclerview_item_layout) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, List<TenantInfo> data, int position, boolean isScrolling) {
                        holder.setText(R.id.tv, data.get(position).getTenantName());
                    }
                };
                tenantAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // Picking a tenant sends the change right away and closes the dialog; the
                        // list updates only in reviseTenantSuc.
                        tenantInfo = tenantInfoList.get(position);
                        userInfoPresenter.reviseTenant(tenantInfo);
                        bottomDialogUtils.dialogDismiss();
                    }
                });
                RecyclerView recyclerView = v.findViewById(R.id.recyclerview);
                recyclerView.setLayoutManager(new LinearLayoutManager(UserInfoActivity.this));
                recyclerView.setAdapter(tenantAdapter);
                v.findViewById(R.id.cancel).setOnClickListener(UserInfoActivity.this);
            }
        };
    }

    @Override
    public void getTenantInfoListFail(int ret, String info) {
        T(info);
    }

    @Override
    public void reviseTenantSuc() {
        // The new company name goes into the shared user info first so updateData shows it.
        Allstatic.userInfo.setCompanyName(tenantInfo.getTenantName());
        adapter.updateData(Allstatic.userInfo);
        T(getString(R.string.change_tenant_suc));
    }

    @Override
    public void reviseTenantFail(int ret, String info) {
        T(info);
    }

    @Override
    public void onPictureSelected(Uri imageUri, Bitmap bitmap) {
        // Only the path part of the URI is used, so it has to be a file URI such as the cache file
        // the cropper writes.
        iconFile = new File(imageUri.getPath());
        userInfoPresenter.uploadIcon(iconFile);
    }

    //上传结果在网络线程回调
    @Override
    public void uploadImgSuc() {
        // The rename happens on the network thread before initIcon is queued on the UI thread, so
        // the icon refresh comes after the file is in place.
        iconFile.renameTo(new File(Allstatic.icon_path));//保存为本地头像
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userInfoPresenter.initIcon();
            }
        });
    }

    @Override
    public void uploadImgFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T(getString(R.string.upload_icon_fail));
            }
        });
    }

    @Override
    public void findIcon(Bitmap bitmap) {
        userIcon.setImageBitmap(bitmap);
    }

    @Override
    public void cutImgFail() {
        T(getString(R.string.cut_img_fail));
    }

    @Override
    public void quitLoginSuc() {
        // Stored user data is cleared before the login screen opens and this screen finishes.
        QuitLoginUtil.deleteUserData(this, TAG);
        Pop(LoginActivity.class);
        finish();
    }

    @Override
    public void quitLoginFail(int ret, String info) {
        T(info);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in init so the destroyed activity receives no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
