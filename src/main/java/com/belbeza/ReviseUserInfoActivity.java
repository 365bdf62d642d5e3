/*
 * Lets the user edit one profile field (nickname, phone, mail or unit) and submit it to the
 * presenter. The field label and its current value arrive as a sticky String event when init
 * registers with EventBus, and initView then uses them to pick the hint, title, input type, length
 * limit and server key. A text watcher keeps the clear icon and the remaining-character count in
 * step with the input. On submit the value is checked and sent as an id-plus-field map; the
 * success callback returns the label and value as the activity result and closes the screen.
 */
package com.belbeza;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.ReviseUserInfoPresenter;

import view_interface.ReviseUserInfoActivityInterface;

public class ReviseUserInfoActivity extends BaseAppCompatActivity implements ReviseUserInfoActivityInterface {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.revice_edit)
    EditText reviceEdit;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.input_num_str)
    TextView inputNumStr;
    /**
     * Field label taken from the event; compared with the nickname, phone, mail and unit strings
     * both to set up the form and to choose the presenter update after success.
     */
    private String revice_type;
    /**
     * Holds the prefilled value from the event at first, then the edit text read on each submit,
     * and is returned in the result intent.
     */
    private String data;
    /**
     * Server field key placed in the request map next to the user id; set only by initData from
     * the label.
     */
    private String type;
    private Map<String,String> reviseUserInfo;
    private ReviseUserInfoPresenter reviseUserInfoPresenter;

    private String TAG = "ReviseUserInfoActivity";
    /**
     * Character limit: 16 unless initData switches it to 11 for phone or 20 for mail; also the
     * base of the remaining-count text.
     */
    private int EDITMAXLENGTH = 16;

    @Override
    protected void initContentView() {
        setContentView(R.layout.revise_userinfo_layout);
    }

    @Override
    protected void init() {
        // Must run before initView: a sticky String subscriber receives the last posted String
        // during register, which fills revice_type and data.
        EventBus.getDefault().register(this);
        reviseUserInfoPresenter = new ReviseUserInfoPresenter(this,this);

    }

    @Override
    protected void initView() {
        // Added before initData so the prefill done by setText there also fires the watcher.
        reviceEdit.addTextChangedListener(textWatcher);
        initData();
        judge();
        // Puts the cursor after any prefilled text.
        reviceEdit.setSelection(reviceEdit.length());
    }

    @OnClick({R.id.back, R.id.sure_revice, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear:
                reviceEdit.setText("");
                break;
            case R.id.sure_revice:
                data = reviceEdit.getText().toString();
                // Mobile must be exactly 11 characters and email only needs an '@'; nickname and
                // unit pass unchecked. A failed check shows a toast and sends nothing.
                if (type.equals("userMobile")){
                    if (data.length() != 11){
                        T(getString(R.string.please_input_phone_11));
                        return;
                    }
                }else if (type.equals("userEmail")){
                    if (data.contains("@") == false){
                        T(getString(R.string.please_input_correct_email));
                        return;
                    }
                }

                // A fresh map on each submit, e.g. {id: current user id, userMobile: the 11 typed
                // digits}.
                reviseUserInfo = new HashMap<>();
                reviseUserInfo.put("id", Allstatic.userId);
                reviseUserInfo.put(type,data);
                reviseUserInfoPresenter.reviseUserInfo(reviseUserInfo);
                break;
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remaining count is the limit minus the current length, e.g. a limit of 11 with 7
            // digits typed shows 4.
            inputNumStr.setText("您还可以输入" +
                    (EDITMAXLENGTH - reviceEdit.getText().length()) + "个字");
            // The clear icon is shown only while there is text to clear.
            if (reviceEdit.getText().length() == 0){
                clear.setVisibility(View.GONE);
            }else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @SuppressLint("SetTextI18n")
    private void judge(){
        // Sets the same clear-icon state and remaining count as the watcher, but once at start and
        // built from string resources.
        if (reviceEdit.getText().length() == 0){
            clear.setVisibility(View.GONE);
        }else {
            clear.setVisibility(View.VISIBLE);
        }
        inputNumStr.setText(getString(R.string.could_input) + (EDITMAXLENGTH - reviceEdit.getText().length())
                + getString(R.string.word));
    }

    private void initData() {
        // With no event received, nothing is configured and type stays null.
        if (revice_type != null) {
            if (revice_type.equals(getResources().getString(R.string.nickname))) {
                reviceEdit.setHint(getResources().getString(R.string.input_nickname_please));
                title.setText(getResources().getString(R.string.revice_nickname));
                type = "userName";
                EDITMAXLENGTH = 16;
            } else if (revice_type.equals(getResources().getString(R.string.phone_num))) {
                reviceEdit.setHint(getResources().getString(R.string.input_phone_please));
                title.setText(getResources().getString(R.string.revice_phone));
                reviceEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                type = "userMobile";
                EDITMAXLENGTH = 11;


            } else if (revice_type.equals(getResources().getString(R.string.mail))) {
                reviceEdit.setHint(getResources().getString(R.string.input_mail_please));
                title.setText(getResources().getString(R.string.revice_mail));
                type = "userEmail";
                EDITMAXLENGTH = 20;
            } else if (revice_type.equals(getResources().getString(R.string.unit))) {
                // Unit keeps the layout's hint and title and the 16-character default limit.
                type = "companyName";
            }

            reviceEdit.setText(data);
            // Installed after setText, so the filter caps later typing but does not trim the
            // prefilled value.
            reviceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EDITMAXLENGTH)});
        }
    }

    // Event text is "<field label>,<current value>"
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        revice_type = event.split(",")[0];
        // The limit of 2 keeps commas inside the value: "X,a,b" gives label "X" and value "a,b".
        // Text with no comma makes index 1 throw ArrayIndexOutOfBoundsException.
        data = event.split(",", 2)[1];
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no further events reach the activity once it is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void reviseUserInfoSuc() {
        // The result pairs the field label with the submitted value so the calling screen can show
        // the new value.
        setResult(RESULT_OK,new Intent().putExtra("type",revice_type).putExtra("value",data));
        if (revice_type.equals(getResources().getString(R.string.nickname))) {
            reviseUserInfoPresenter.updateNickname(data);
        } else if (revice_type.equals(getResources().getString(R.string.phone_num))) {
            reviseUserInfoPresenter.updatePhone(data);
        } else if (revice_type.equals(getResources().getString(R.string.mail))) {
            reviseUserInfoPresenter.updateMail(data);
        }else if (revice_type.equals(getResources().getString(R.string.unit))){
            reviseUserInfoPresenter.updateUnit(data);
        }

        T(getResources().getString(R.string.revise_userinfo_suc));
        finish();
    }

    @Override
    public void reviseUserInfoFail(int errorCode, String msg) {
        // The screen stays open with the entered text, so the user can correct it and submit
        // again.
        T(msg);
        Log.e("ltx", "msg==" + msg + "errorCode == " + errorCode);
    }

}
