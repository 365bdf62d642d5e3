/*
 * Hosts four management fragments (users, roles, projects and organization) in one container,
 * switches between them with radio buttons, and sets the title and top action text to match. The
 * "OrganizeBack" intent extra picks the starting tab: when it is absent the users tab opens, and
 * when it is present the organization tab opens. changeFragment hides three fragments, shows the
 * fourth, and adds it to the container the first time it is shown. The top action checks which
 * radio button is selected to decide what to open, and clears stale sticky EventBus objects before
 * opening the add screens.
 */
package com.belbeza;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import base.BaseAppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import entity.RoleForDepartmentInfo;
import entity.UserListForDepartment;

import fragment.usermanagefragment.OrganizeManagefragment;
import fragment.usermanagefragment.ProjectManageFragment;
import fragment.usermanagefragment.RoleManageFragment;
import fragment.usermanagefragment.UserManageFragment;

import org.greenrobot.eventbus.EventBus;

public class UserManagerActivity extends BaseAppCompatActivity {
    private String TAG = "UserManagerActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_tv)
    TextView topTv;
    @BindView(R.id.contentContainer)
    FrameLayout contentContainer;
    @BindView(R.id.user_manage)
    RadioButton userManage;
    @BindView(R.id.role_manage)
    RadioButton roleManage;
    @BindView(R.id.project_manage)
    RadioButton projectManage;
    @BindView(R.id.organize_manage)
    RadioButton organizeManage;

    /**
     * Each fragment is created once in initView and reused on every switch, so hiding and showing
     * keeps the same instances.
     */
    UserManageFragment userManageFragment;
    ProjectManageFragment projectManageFragment;
    OrganizeManagefragment organizeManagefragment;
    RoleManageFragment roleManageFragment;


    /**
     * Only whether this extra is null is checked; its text is never used.
     */
    private String OrganizeBack;

    @Override
    protected void initContentView() {
        setContentView(R.layout.user_manager_layout);
    }

    @Override
    protected void init() {
        OrganizeBack = getIntent().getStringExtra("OrganizeBack");

    }

    @Override
    protected void initView() {
        userManageFragment = new UserManageFragment();
        roleManageFragment = new RoleManageFragment();
        projectManageFragment = new ProjectManageFragment();
        organizeManagefragment = new OrganizeManagefragment();

        if (OrganizeBack == null) {
            topTv.setVisibility(View.VISIBLE);
            title.setText(getResources().getString(R.string.user_management));
            topTv.setText(getResources().getString(R.string.add_user));
            userManage.setChecked(true);
            // The arguments are the three fragments to hide, then the one to show.
            changeFragment(roleManageFragment, projectManageFragment,organizeManagefragment,userManageFragment);
        } else {
            topTv.setVisibility(View.VISIBLE);
            title.setText(getResources().getString(R.string.organize_management));
            topTv.setText(getResources().getString(R.string.add_depatment));
            organizeManage.setChecked(true);
            changeFragment(userManageFragment, projectManageFragment, roleManageFragment, organizeManagefragment);
        }

    }

    @OnClick({R.id.back, R.id.user_manage, R.id.role_manage, R.id.project_manage, R.id.organize_manage, R.id.top_tv_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_manage:
                changeFragment(roleManageFragment, projectManageFragment, organizeManagefragment, userManageFragment);
                topTv.setVisibility(View.VISIBLE);
                title.setText(getResources().getString(R.string.user_management));
                topTv.setText(getResources().getString(R.string.add_user));
                break;
            case R.id.role_manage:
                changeFragment(userManageFragment, projectManageFragment, organizeManagefragment, roleManageFragment);
                topTv.setVisibility(View.VISIBLE);
                title.setText(getResources().getString(R.string.role_management));
                topTv.setText(getResources().getString(R.string.add_role));
                break;
            case R.id.project_manage:
                changeFragment(userManageFragment, roleManageFragment, organizeManagefragment, projectManageFragment);
                // The projects tab has no add action, so the top text is hidden instead of
                // relabelled.
                topTv.setVisibility(View.GONE);
                title.setText(getResources().getString(R.string.project_management));
                break;
            case R.id.organize_manage:
                changeFragment(userManageFragment, projectManageFragment, roleManageFragment, organizeManagefragment);
                topTv.setVisibility(View.VISIBLE);
                title.setText(getResources().getString(R.string.organize_management));
                topTv.setText(getResources().getString(R.string.add_depatment));
                break;
            case R.id.top_tv_view:
                // The decision depends on the radio buttons' checked state, not on nowFragment. If
                // the projects tab is checked, none of the branches match and the click does
                // nothing.
                if (userManage.isChecked()) {
                    // Clears a sticky list item left by an earlier edit, so the add screen opened
                    // with type "add" cannot receive it.
                    UserListForDepartment.ListBean stickyEvent = EventBus.getDefault().getStickyEvent(UserListForDepartment.ListBean.class);
                    if (stickyEvent != null) {
                        EventBus.getDefault().removeStickyEvent(stickyEvent);
                    }
                    Pop(AddEditorUserActivity.class, "type", "add");
                } else if(roleManage.isChecked()) {
                    RoleForDepartmentInfo.ListBean stickyEvent = EventBus.getDefault().getStickyEvent(RoleForDepartmentInfo.ListBean.class);
                    if (stickyEvent != null) {
                        EventBus.getDefault().removeStickyEvent(stickyEvent);
                    }
                    Pop(AddEditorRoleActivity.class, "type", "add");
                }else if (organizeManage.isChecked()) {
                    // Opening the department screen also finishes this activity, so going back
                    // from that screen does not return here.
                    Pop(AddDepartmentActivity.class);
                    finish();
                }
                break;
        }
    }

    /**
     * The fragment currently shown. It is null before the first switch, so the first call to
     * changeFragment always runs.
     */
    Fragment nowFragment;

    private void changeFragment(Fragment hideFragment1, Fragment hideFragment2, Fragment hideFragment3, Fragment showFragment) {
        // Selecting the tab that is already shown returns early and does not start a transaction.
        if (nowFragment == showFragment) {
            return;
        }
        nowFragment = showFragment;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment is added to the container only the first time it is shown; later switches
        // just show it. For example, starting on users and tapping roles adds roleManageFragment,
        // and tapping users again only hides the other fragments and shows the users fragment.
        if (!showFragment.isAdded()) {
            transaction.hide(hideFragment1).hide(hideFragment2).hide(hideFragment3).add(R.id.contentContainer, showFragment);
        } else {
            transaction.hide(hideFragment1).hide(hideFragment2).hide(hideFragment3);
        }
        // The show is committed in the same transaction as the hides, so they take effect
        // together.
        transaction.show(showFragment).commit();
    }

}
