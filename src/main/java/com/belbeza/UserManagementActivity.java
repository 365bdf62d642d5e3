/*
 * Shows the users loaded by UserManagementActivityPresenter and lets the person add, edit or
 * delete one. Each onResume asks the presenter for the list, and getUserSuc builds a new adapter
 * over the returned list and attaches it to the slide recycler view. Tapping a row posts that
 * UserManagement as a sticky EventBus event and calls Pop for EnteringUserActivity with type
 * "editor". The add button first clears any such sticky event and then calls Pop with type
 * "create". Deleting goes from the row's delete button to a confirmation dialog, then the
 * presenter, then deleteEnteringUserSuc, which removes the row at click_position.
 */
package com.belbeza;

import adapter.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import control.SlideRecyclerView;

import entity.UserManagement;
import entity.UserPermissionInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import presenter.UserManagementActivityPresenter;

import util.GlideUtils;
import util.RecycleViewTransparentDivider;

import view_interface.UserManagementActivityInterface;

public class UserManagementActivity extends BaseAppCompatActivity implements UserManagementActivityInterface {

    @BindView(R.id.top_tv)
    TextView top_tv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.slide_recyclerview)
    SlideRecyclerView slideRecyclerview;

    /**
     * Position of the last tapped row; it is used only to pick which item is posted to EventBus.
     */
    private int realPosition;
    private String permissionCode;
    /**
     * Position of the row whose delete button was pressed. The confirm handler and
     * deleteEnteringUserSuc both read it, so the same row is sent to the presenter and later
     * removed from the list.
     */
    private int click_position;
    private UserManagementActivityPresenter userManagementActivityPresenter;
    /**
     * Replaced on each successful fetch. The adapter is built over this same list object, so
     * deleteEnteringUserSuc can remove from it and then notify the adapter.
     */
    private List<UserManagement> userManagementList;

    private BaseRecyclerAdapter<UserManagement> adapter;
    private AlertDialog alertDialog;
    /**
     * getUserSuc runs after every resume, so without this flag each refresh would stack one more
     * divider decoration on the recycler view.
     */
    private boolean isAddDivide = false;

    @Override
    protected void initContentView() {
        setContentView(R.layout.user_management_layout);
    }

    @Override
    protected void init() {
        userManagementActivityPresenter = new UserManagementActivityPresenter(this, this);
    }

    @Override
    protected void initView() {
        top_tv.setVisibility(View.VISIBLE);
        top_tv.setText(getResources().getString(R.string.add));
        title.setText(getResources().getString(R.string.user_management));
    }

    @OnClick({R.id.back, R.id.top_tv_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.top_tv_view:
                // Clears a UserManagement left sticky by an earlier row tap, so the create screen
                // cannot receive the previously edited user.
                UserManagement stickyEvent = EventBus.getDefault().getStickyEvent(UserManagement.class);
                if (stickyEvent != null) {
                    EventBus.getDefault().removeStickyEvent(stickyEvent);
                }
                Pop(EnteringUserActivity.class, "type", "create");
                break;
            default:
                break;
        }
    }

    /*
     *初始化adapter
     */
    private void initAdapter(List<UserManagement> userManagementList) {
        // Rows are filled by index from the userManagementList argument. The delete button only
        // records the position and opens the confirmation dialog; nothing is deleted until the
        // dialog is confirmed.
        adapter = new BaseRecyclerAdapter<UserManagement>(this, userManagementList, R.layout.user_management_activity_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<UserManagement> list, int position, boolean isScrolling) {
                TextView delete=holder.getView(R.id.tv_delete);
                ImageView icon=holder.getView(R.id.icon);
                // A null icon URL falls back to the bundled default icon, set as the background;
                // otherwise the image is loaded through GlideUtils.circlerImg_Net.
                if (userManagementList.get(position).getIcnUrl() != null) {
                    GlideUtils.circlerImg_Net(UserManagementActivity.this, icon,userManagementList.get(position).getIcnUrl());
                } else {
                    icon.setBackgroundResource(R.mipmap.default_icon);
                }
                holder.setText(R.id.name_job, userManagementList.get(position).getUserName());
                holder.setText(R.id.phone,userManagementList.get(position).getUserMobile());
                delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click_position=position;
                    initAlerDialog();
                }
            });
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                realPosition=position;
                // A sticky post stays stored in EventBus, so a subscriber that registers after the
                // new screen starts can still receive this user.
                EventBus.getDefault().postSticky(userManagementList.get(realPosition));
                Pop(EnteringUserActivity.class,"type","editor");
            }
        });
    }

    @Override
    public void getUserSuc(UserPermissionInfo userPermissionInfo) {
        userManagementList = userPermissionInfo.getUserManagementList();
        initAdapter(userManagementList);
        // The layout manager and adapter are set again on every successful fetch; only the divider
        // is guarded so it is added once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        slideRecyclerview.setLayoutManager(linearLayoutManager);
        if(!isAddDivide){
            slideRecyclerview.addItemDecoration(new RecycleViewTransparentDivider(this,linearLayoutManager.getOrientation()));
            isAddDivide=true;
        }
        slideRecyclerview.setAdapter(adapter);
    }

    @Override
    public void getUserFail(int code, String message) {
        // On failure no adapter is built, so any rows from an earlier successful fetch stay as
        // they were.
        T("获取用户列表失败,请退出重试!");
    }

    @Override
    public void deleteEnteringUserSuc() {
        T("删除成功!");
        // Removing by click_position shifts later rows down; for example, deleting index 2 of 5
        // leaves 4 rows, and the old index 3 becomes index 2. closeMenu then collapses the row
        // that was slid open.
        userManagementList.remove(click_position);
        adapter.notifyDataSetChanged();
        slideRecyclerview.closeMenu();
    }

    @Override
    public void deleteEnteringUserFail(int code, String message) {
        T(getString(R.string.operation_fail));
    }

    private void initAlerDialog() {
        // A new dialog is built for each delete tap. The field keeps it so the positive handler
        // can dismiss it.
        alertDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定删除此用户吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                alertDialog = null;
                // The id is read when the person confirms, using the position recorded when the
                // delete button was tapped.
                userManagementActivityPresenter.deleteEnteringUser(userManagementList.get(click_position).getId());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              alertDialog=null;
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume makes the list reflect adds or edits made on screens opened
        // from here once this activity is back in front.
        userManagementActivityPresenter.getUserInfoList();
    }
}
