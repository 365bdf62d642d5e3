/*
 * Runs the phone login screen. Edits to the phone and password fields update the clear icon and
 * the login button, and push both values into UserLoginPresenter. Taps start the presenter's login
 * or SMS-code requests. Each request shows a loading dialog guarded by a timer: the
 * UserLoginInterface callbacks hide it, while a timer that fires first posts TIMEOUT to the
 * handler, which hides it and reports a timeout. A successful code request starts a 60-second
 * countdown on the code button, and every resume rechecks the three runtime permissions.
 */
package com.belbeza;

import android.Manifest;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import base.Allstatic;
import base.BaseAppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import control.Loading_view;

import entity.UserDetailedInfo;

import java.util.Timer;
import java.util.TimerTask;

import presenter.UserLoginPresenter;

import util.PermissionsChecker;

import view_interface.UserLoginInterface;

public class LoginActivity extends BaseAppCompatActivity implements UserLoginInterface {

    private String TAG = "LoginActivity";
    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.password)
    EditText passWord;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.getCode)
    Button getCode;
    @BindView(R.id.empty)
    ImageView empty;
    @BindView(R.id.agree)
    CheckBox agree;
    private UserLoginPresenter userLoginPresenter;
    /**
     * Permissions checked on every resume: fine location plus read and write access to external
     * storage.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private final int REQUEST_CODE = 1; // 请求码
    private Loading_view mDialog;
    private Timer loadingTimer;
    private final int TIMEOUT = 0; // 超时
    /**
     * Created with the activity on the main thread, so a TIMEOUT sent from the Timer's own thread
     * is handled on the main thread, where the dialog and messages can be touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case TIMEOUT:
                    hideProgressDialog();
                    T("连接超时,请重试!");
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initContentView() {
        setContentView(R.layout.login_layout);
    }

    @Override
    protected void init() {
        mPermissionsChecker = new PermissionsChecker(this);
        userLoginPresenter = new UserLoginPresenter(this, this);
    }


    @Override
    protected void initView() {
        // The agreement box starts checked, so login is allowed unless the user unticks it.
        agree.setChecked(true);
        initPhone();
    }

    private void initPhone() {
        inputPhone.addTextChangedListener(textWatcher);
        passWord.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every character typed in either field, keeping the presenter's phone and
            // password in step with the fields; Login() below passes no values itself.
            initEdittext(inputPhone, passWord, empty, login);
            userLoginPresenter.setUser(inputPhone.getText().toString());
            userLoginPresenter.setPassWord(passWord.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @OnClick({R.id.back_click, R.id.login, R.id.getCode, R.id.empty, R.id.service_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty:
                inputPhone.setText("");
                break;
            case R.id.login:
                // An unticked agreement blocks the request and shows the agree string instead, and
                // no dialog or timer is started.
                if (agree.isChecked()) {
                    showProgressDialog();
                    userLoginPresenter.Login();
                } else {
                    T(getResources().getString(R.string.agree));
                }

                break;
            case R.id.back_click:
                Pop(MainActivity.class);
                finish();
                break;
            case R.id.getCode:
                // Only the length is checked: any 11-character entry requests a code, and anything
                // else shows the 11-digit prompt.
                if (inputPhone.getText().length() == 11) {
                    showProgressDialog();
                    userLoginPresenter.getSmsCode(inputPhone.getText().toString());
                } else {
                    T(getResources().getString(R.string.please_input_phone_11));
                }
                break;
            case R.id.service_agreement:
                // Opens the service agreement in WebViewActivity, passing its address under the
                // key "url".
                Pop(WebViewActivity.class, "url", "https://www.appvendor.example/protocol.html");
                break;
        }
    }

    private void initEdittext(EditText phone, EditText password, ImageView clear, Button button) {

        if (phone.getText().length() > 0) {
            clear.setVisibility(View.VISIBLE);
        } else {
            clear.setVisibility(View.GONE);
        }
        // The login button is enabled only when the phone has exactly 11 characters and the
        // password exactly 6; a 10-character phone or a 7-character password leaves it grey and
        // disabled.
        if (phone.getText().length() == 11 && password.getText().length() == 6) {
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.button_rect_bg_main);
        } else {
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.button_rect_bg_gray);
        }

    }

    @Override
    public void LoginSuc() {
        hideProgressDialog();
        Pop(MainActivity.class);
        finish();
    }

    @Override
    public void LoginFail(int Errcode, String Errmsg) {
        // Hides the dialog and cancels the timeout before showing the error, so no timeout message
        // follows it.
        hideProgressDialog();
        T(Errmsg);
    }

    @Override
    public void queryUserInfoSuc(UserDetailedInfo info) {

    }

    @Override
    public void queryUserInfoFail(int Errcode, String Errmsg) {

    }

    @Override
    public void SmsListenerSuc(String sms) {

    }

    @Override
    public void phone_num_error() {
        T(getResources().getString(R.string.please_input_phone_11));
    }

    @Override
    public void login_phone_password_bit_error() {
        T(getResources().getString(R.string.please_input_phone_password));
    }

    @Override
    public void getSmsCodeSuc() {
        // The code request succeeded, so the timeout is cancelled and the 60-second resend
        // countdown starts.
        hideProgressDialog();
        timer.start();
    }

    @Override
    public void getSmsCodeFail(int errCode, String Errmsg) {
        hideProgressDialog();
        // Code 99 shows the message as is; any other code prefixes it with the get_sms_code_fail
        // string.
        if (errCode == 99) {
            T(Errmsg);
        } else {
            T(getString(R.string.get_sms_code_fail) + Errmsg);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the clear icon and login button from the current text on each resume, since
        // the watcher reacts only to edits.
        initEdittext(inputPhone, passWord, empty,login);
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            // If any of the three permissions is missing, PermissionsActivity is started for a
            // result with request code 1.
            startPermissionsActivity();
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    private void showProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new Loading_view(this, R.style.CustomDialog);
        mDialog.show();

        // The timer cancels itself after firing once; hideProgressDialog() cancels it sooner when
        // a response arrives within Allstatic.MQTTTIMEOUT milliseconds.
        final Timer loading = new Timer();
        loadingTimer = loading;
        loadingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                handler.sendEmptyMessage(TIMEOUT);
                loading.cancel();
            }
        }, Allstatic.MQTTTIMEOUT);
    }

    private void hideProgressDialog() {
        // Cancelling before dismissing keeps a pending timeout from firing after the response has
        // arrived.
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer run against this destroyed screen.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Counts down 60000 ms in 1000 ms steps: a tick with 45300 ms left shows 45 followed by the
     * second string, and the button stays disabled until onFinish re-enables it.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onFinish() {
            // getCode is null once the view binding has been released, so a tick after that
            // changes nothing.
            if (getCode != null) {
                getCode.setEnabled(true);
                getCode.setText(getResources().getString(R.string.send_code));
                getCode.setBackgroundResource(R.drawable.button_rect_bg_stroke_main);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getCode != null) {
                getCode.setEnabled(false);
                getCode.setText(millisUntilFinished / 1000+getResources().getString(R.string.second));
                getCode.setBackgroundResource(R.drawable.button_rect_bg_gray);
            }
        }
    };
}
