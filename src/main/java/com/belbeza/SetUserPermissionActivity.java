/*
 * Edits which roles a user holds, and either adds that user with a chosen valid date or deletes
 * them. Sticky EventBus events pick the mode. A UserManagement event fills in an existing user's
 * name, per-row checked flags and valid time, and hides the add button. An AddUserManagement event
 * keeps the object to be submitted and hides delete and submit. The presenter callbacks chain:
 * showRecyclerview stores the role list and asks for the selected role ids, then
 * getPermissionSelectSuc turns those ids into the shared integerList set and builds the adapter;
 * checkbox clicks edit that set in place, and add_user sends it with the date picked in the bottom
 * dialog.
 */
package com.belbeza;

import adapter.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArraySet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import entity.AddUserManagement;
import entity.RolesInfo;
import entity.UserManagement;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.SetUserPermissionPresenter;

import util.BottomDialogUtils;
import util.InitNumber;
import util.RecycleViewWhiteLightDivider;

import view_interface.SetUserPermissionInterface;

/**
 * Implements View.OnClickListener so the date dialog's cancel and sure labels can route to
 * onClick(View), while the bound buttons go through onViewClicked.
 */
public class SetUserPermissionActivity extends BaseAppCompatActivity implements SetUserPermissionInterface,View.OnClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.active_time)
    TextView active_time;
    @BindView(R.id.add_user)
    Button add_user;
    @BindView(R.id.delete_user)
    Button delete_user;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.user_permission_recyclerview)
    RecyclerView userPermissionRecyclerview;
    private SetUserPermissionPresenter setUserPermissionPresenter;
    private BaseRecyclerAdapter<RolesInfo> adapter;
    /**
     * Per-row checked flags from a UserManagement event, indexed like the role list; when
     * non-null, the adapter uses it instead of integerList.
     */
    private List<Boolean> booleanList;
    /**获取到的用户ID*/
    private int refId;
    private String name;
    private BottomDialogUtils bottomDialogUtils;
    private AddUserManagement addUserManagement;
    /**
     * Id taken from the AddUserManagement event and passed to getPermissionSelect; it stays 0 when
     * only a UserManagement event arrived.
     */
    private int id;
    /**
     * Guards the divider so repeated showRecyclerview calls do not stack one decoration per call.
     */
    private boolean isAddDivide = false;
    /**时间选择器*/
    private DatePicker date_picker;
    /**
     * Role rows kept by showRecyclerview for initAdapter, which runs later from
     * getPermissionSelectSuc.
     */
    private List<RolesInfo> rolesInfos;
    /**
     * Role ids currently checked; created fresh in getPermissionSelectSuc, then changed by each
     * checkbox click, so it is the set sent by add_user.
     */
    private Set<Integer> integerList;
    /**
     * Year-month-day string built by the dialog's sure label; null means no date has been picked
     * yet, which blocks add_user.
     */
    private String time = null;

    @Override
    protected void initContentView() {
        setContentView(R.layout.set_user_permission_layout);
    }

    @Override
    protected void init() {
        // Registering delivers any sticky UserManagement or AddUserManagement event already
        // posted; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setUserPermissionPresenter = new SetUserPermissionPresenter(this, this);
    }

    @Override
    protected void initView() {
        /**获取权限列表*/
        setUserPermissionPresenter.getRolesInfoList();
    }

    @OnClick({R.id.back,R.id.add_user, R.id.delete_user, R.id.submit, R.id.time_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_user:
                // Without a picked date, only the prompt string goes to T and nothing is sent to
                // the presenter.
                if (time == null){
                    T(getString(R.string.please_select_effective_time));
                }else {
                    addUserManagement.setValidTime(time);
                    addUserManagement.setRoleIdList(integerList);
                    setUserPermissionPresenter.addUser(addUserManagement);
                }
                break;
            case R.id.delete_user:
                showDeleteUserDialog();
                break;
            case R.id.submit:
                // Submit changes nothing; it only passes the contact-manager string to T.
                T(getString(R.string.permission_please_connect_manager));
                break;
            case R.id.time_view:
                showBottomDialog();
                break;
        }
    }

    /**显示删除用户对话框*/
    private void showDeleteUserDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SetUserPermissionActivity.this);
        builder.setTitle(R.string.sure);
        builder.setMessage(R.string.is_delete_user);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // refId comes from the UserManagement event; a successful delete lands in
                // DeleteUserSuc, which closes the screen.
                setUserPermissionPresenter.deleteUser(refId);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Existing-user mode, run on the main thread; the title check skips the event when views are
     * not bound yet, leaving refId and booleanList unset.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserManagement userManagement) {
        if (userManagement != null) {
            if (title != null) {
                add_user.setVisibility(View.GONE);
                refId = userManagement.getRefId();
                name = userManagement.getUserName();
                title.setText(getResources().getString(R.string.permission_set) + userManagement.getUserName());
                // A non-null list here makes every adapter row take its checked state from this
                // list by position.
                booleanList = userManagement.getPermissionList();
                active_time.setText(userManagement.getValidTime());
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AddUserManagement addUserManagement){
        if (addUserManagement != null){
            // Kept so add_user can later write the valid time and role set into this same object
            // before sending it.
            this.addUserManagement = addUserManagement;
            id = addUserManagement.getId();
            delete_user.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            title.setText(addUserManagement.getName());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void DeleteUserSuc() {
        finish();
    }

    @Override
    public void DeleteUserFail(int code, String errors) {

    }

    /**
     * android.util.ArraySet exists only from API 23, hence the M requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void getPermissionSelectSuc(int[] roleIds) {
        // A new set on each call, so checkbox edits made before a reload are dropped.
        integerList = new ArraySet<>();
        // Only used as a non-null flag in initAdapter; ids are joined as digits, so {3, 12} gives
        // "312".
        String selectPermission = "";
        for (int s : roleIds){
            selectPermission += s;
            integerList.add(s);
        }
        /**加载权限数据来源列表*/
        initAdapter(rolesInfos, selectPermission, roleIds);
    }

    @Override
    public void getPermissionSelectFail(int code, String errors) {

    }

    @Override
    public void addUserSuc() {
        finish();
    }

    @Override
    public void addUserFail(int code, String errors) {

    }

    /**
     * The layout manager is replaced on every call, while the divider is added once.
     */
    @Override
    public void showRecyclerview(List<RolesInfo> rolesInfos) {
        this.rolesInfos = rolesInfos;
        LinearLayoutManager layoutManager = new LinearLayoutManager(SetUserPermissionActivity.this, LinearLayoutManager.VERTICAL, false);
        userPermissionRecyclerview.setLayoutManager(layoutManager);
        if (!isAddDivide){
            userPermissionRecyclerview.addItemDecoration(new RecycleViewWhiteLightDivider(SetUserPermissionActivity.this, layoutManager.getOrientation(), 1));
            isAddDivide = true;
        }
        /**获取用户权限id列表*/
        setUserPermissionPresenter.getPermissionSelect(id);
    }

    /**
     * Rebuilds the adapter on each call; convert sets each row's checkbox and installs a listener
     * that keeps integerList in step with clicks.
     */
    private void initAdapter( List<RolesInfo> roles, String selectPermission,int[] roleIds) {
        adapter = new BaseRecyclerAdapter<RolesInfo>(SetUserPermissionActivity.this, roles, R.layout.set_user_permission_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<RolesInfo> rolesInfos, final int position, boolean isScrolling) {
                final CheckBox permission_set = holder.getView(R.id.permission_set);
                permission_set.setText(rolesInfos.get(position).getRoleName());
                // Rows read booleanList by position when an existing user supplied one; otherwise
                // a row is checked when its role id is in integerList.
                if (booleanList != null) {
                    permission_set.setChecked(booleanList.get(position));
                } else if (booleanList == null && selectPermission != null) {
                    /**按角色ID逐个比对是否已选中*/
                    boolean selected = false;
                    // Scans the whole set for this row's role id; a match checks the box and no
                    // match clears it, so a recycled row does not keep its previous state.
                    for (int roleId : integerList) {
                        if (roleId == rolesInfos.get(position).getRoleId()) {
                            selected = true;
                        }
                    }
                    if (selected) {
                        permission_set.setChecked(true);
                    } else {
                        permission_set.setChecked(false);
                    }
                }
                // A CheckBox has already toggled when its click listener runs, so isChecked gives
                // the new state; checking adds the role id, and the set ignores duplicates.
                permission_set.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (permission_set.isChecked()){
                            integerList.add(roles.get(position).getRoleId());
                        }else {
                            integerList.remove(roles.get(position).getRoleId());
                        }
                    }
                });
            }
        };
        userPermissionRecyclerview.setAdapter(adapter);
    }

    /**显示选择时间对话框*/
    private void showBottomDialog() {
        // convert receives the inflated dialog layout, then recolors the picker and points both
        // labels at this activity's onClick.
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.datepicker_bottom_dialog_layout) {
            @Override
            public void convert(View v, Dialog dialog) {
                // Stored in a field so onClick can read the chosen date later.
                date_picker = v.findViewById(R.id.date_picker);
                TextView cancel = v.findViewById(R.id.cancel);
                TextView sure = v.findViewById(R.id.sure);

                /**修改datePicker颜色*/
                reviseDatePickerColor();

                cancel.setOnClickListener(SetUserPermissionActivity.this);
                sure.setOnClickListener(SetUserPermissionActivity.this);
            }
        };
    }

    /**修改datePicker颜色*/
    private void reviseDatePickerColor() {
        // The spinners have no public accessor, so their ids are looked up by name in the android
        // package; getIdentifier returns 0 for an absent name.
        Resources systemResources = Resources.getSystem();
        int monthId = systemResources.getIdentifier("month", "id", "android");
        int dayId = systemResources.getIdentifier("day", "id", "android");
        int yearId = systemResources.getIdentifier("year", "id", "android");

        NumberPicker mMonthSpinner = date_picker.findViewById(monthId);
        NumberPicker mDaySpinner = date_picker.findViewById(dayId);
        NumberPicker mYearSpinner = date_picker.findViewById(yearId);

        setNumberPickerDivider(mMonthSpinner);
        setNumberPickerDivider(mDaySpinner);
        setNumberPickerDivider(mYearSpinner);
    }

    /**
     * Handles only the date dialog's labels; both end by dismissing the dialog, and only sure
     * changes time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:

                break;
            case R.id.sure:
                if (date_picker != null) {
                    final int year = date_picker.getYear();
                    // DatePicker months start at 0, so January becomes 1 here.
                    final int month = date_picker.getMonth() + 1;
                    final int day = date_picker.getDayOfMonth();

                    // Each part goes through InitNumber.setNumber before joining with hyphens; the
                    // result both labels active_time and unblocks add_user.
                    time = InitNumber.setNumber(year) + "-" + InitNumber.setNumber(month) + "-" + InitNumber.setNumber(day);
                    active_time.setText(time);
                }
                break;
        }
        if (bottomDialogUtils != null) {
            bottomDialogUtils.dialogDismiss();
        }
    }

    /**
     * Replaces one NumberPicker's private mSelectionDivider drawable with the light gray color
     * through reflection; the loop repeats this once per child, so a picker with no children is
     * left unchanged.
     */
    private void setNumberPickerDivider(NumberPicker numberPicker) {
        /**NumberPicker所包含的对象个数*/
        int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                /**获取属性*/
                Field dividerField = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                /**设置属性可以访问*/
                dividerField.setAccessible(true);
                /**设置对应的值*/
                dividerField.set(numberPicker, new ColorDrawable(getResources().getColor(R.color.gray_divide_light)));
                /**对应的View重新加载*/
                numberPicker.invalidate();
            } catch (NoSuchFieldException e) {
                // A missing field or refused access is only logged, leaving the default divider in
                // place.
                Log.w("setNumberPickerTxtClr", e);
            } catch (IllegalAccessException e) {
                Log.w("setNumberPickerTxtClr", e);
            } catch (IllegalArgumentException e) {
                Log.w("setNumberPickerTxtClr", e);
            }
        }
    }
}
