/*
 * Scans codes with a ZBar view and acts on the result according to the "type" intent extra. For
 * cabinet and dtu scans the result is posted on EventBus as a CodeInfo and the screen closes; for
 * login it goes to the presenter, whose callbacks either close the screen or resume scanning.
 * Camera permission is checked on every resume, and a refusal reported back from the permission
 * screen closes the activity. mIsLight tracks the flashlight so it can be toggled and switched off
 * after a scan.
 */
package com.belbeza;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import base.BaseAppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import entity.CodeInfo;
import entity.ScanCodeLogin;

import org.greenrobot.eventbus.EventBus;

import presenter.ScanCodeActivityPresenter;

import util.PermissionsChecker;

import view_interface.ScanCodeActivityInterface;

public class ScanCodeActivity extends BaseAppCompatActivity implements QRCodeView.Delegate , ScanCodeActivityInterface{

    @BindView(R.id.scan_code)
    ZBarView scanCode;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    View back;
    private String type;
    /**
     * Flashlight state the scanner view does not report, so toggling and the post-scan shutoff
     * rely on it.
     */
    private boolean mIsLight = false;
    private final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    private PermissionsChecker mPermissionsChecker;
    private final int CAMERA_REQUEST_CODE = 1;
    private ScanCodeActivityPresenter scanCodeActivityPresenter;
    /**
     * Built once with the scan type; only its result is replaced for each cabinet or dtu scan
     * before it is posted.
     */
    private CodeInfo codeInfo;
    @Override
    protected void initContentView() {
        setContentView(R.layout.scancode_layout);
    }

    @Override
    protected void init() {
        scanCodeActivityPresenter = new ScanCodeActivityPresenter(this,this);
        type = getIntent().getStringExtra("type");
        codeInfo = new CodeInfo();
        codeInfo.setType(type);

    }

    @Override
    protected void initView() {
        // Cabinet and dtu share the generic scan title; any other type leaves the layout's title.
        if (type.equals("cabinet") || type.equals("dtu")) {
            title.setText(getResources().getString(R.string.scancode));
        }else if (type.equals("login")){
            title.setText(getResources().getString(R.string.scancode_login));
        }

        scanCode.setDelegate(this);
        mPermissionsChecker = new PermissionsChecker(this);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.back, R.id.open_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                // finish only schedules closing, so the flashlight is still switched off after it.
                scanCode.closeFlashlight();
                break;
            case R.id.open_light:
                if (!mIsLight) {
                    scanCode.openFlashlight();
                    mIsLight = true;
                } else {
                    scanCode.closeFlashlight();
                    mIsLight = false;
                }
                break;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Turns the light off after any successful scan, whatever the type.
        if (mIsLight) {
            scanCode.closeFlashlight();
            mIsLight = false;
        }
        if (type.equals("cabinet")) {
            codeInfo.setResult(result);
            EventBus.getDefault().post(codeInfo);
            finish();
        }else if (type.equals("login")){
            // Login does not finish here; the presenter's callbacks decide whether to close or
            // scan again.
            ScanCodeLogin scanCodeLogin = new ScanCodeLogin(result);
            scanCodeActivityPresenter.ScanCodeLogin(scanCodeLogin);
        }else if (type.equals("dtu")){
            codeInfo.setResult(result);
            EventBus.getDefault().post(codeInfo);
            finish();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Goes through the handler so the toast and restart run on the main thread.
        handler.sendEmptyMessage(0);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                T("扫码失败,请重试!");
                scanCode.startSpotAndShowRect();
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so permission revoked while paused sends the user back to the
        // permission screen before the camera restarts.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }else {
            scanCode.startSpotAndShowRect();
        }

    }

    @Override
    protected void onPause() {
        // Stops the camera before the activity leaves the foreground; onResume starts it again.
        scanCode.stopCamera();
        super.onPause();
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, CAMERA_REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result 1: camera permission was denied
        if (requestCode == CAMERA_REQUEST_CODE
                && resultCode == PermissionsActivity.PERMISSIONS_DENIED){
            finish();
        }
    }

    @Override
    public void LoginWebSuc() {
        T(getResources().getString(R.string.web_login_suc));
        finish();
    }

    @Override
    public void LoginWebFail(int errorCode, String msg) {
        T(msg);
        // Restarts spotting so the user can scan another code after a failed login.
        scanCode.startSpotAndShowRect();
    }
}
