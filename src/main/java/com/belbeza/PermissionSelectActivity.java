/*
 * Shows the web or app menu tree as one indented checkbox list and returns the chosen menu ids.
 * init takes the ids already chosen from the sticky PermissionAndHasSelect event and removes it;
 * initView then requests the tree, sending 0 for web and 1 for anything else. When the tree
 * arrives, flatten lays the first root's sub-menus out depth-first. Each checkbox click updates
 * hasSelect for the item and all its descendants. Confirm posts hasSelect on EventBus; back posts
 * nothing.
 */
package com.belbeza;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;

import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import entity.PermissionAndHasSelect;
import entity.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import presenter.PermissionFragmentPresenter;

import util.DensityUtil;

import view_interface.PermissionFragmentInterface;

/**
 * 选择角色的权限: clientType "web"/"app" 那一端的菜单树, 勾选一项连同其下级一起勾选;
 * 已选的菜单id由粘性事件 PermissionAndHasSelect 带来, 确定后回传 List<Integer>
 */
public class PermissionSelectActivity extends BaseAppCompatActivity implements PermissionFragmentInterface, View.OnClickListener {
    private PermissionFragmentPresenter permissionFragmentPresenter;
    private List<PermissionInfo> permissionList = new ArrayList<>();//按顺序铺展开的菜单树
    private List<Integer> levelList = new ArrayList<>();//每一项所在的层级
    /**
     * Ids of checked menus. The adapter reads it on every bind to set each checkbox.
     */
    private List<Integer> hasSelect = new ArrayList<>();
    private BaseRecyclerAdapter<PermissionInfo> adapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.permission_select_layout);
    }

    @Override
    protected void init() {
        permissionFragmentPresenter = new PermissionFragmentPresenter(this, this);
        PermissionAndHasSelect select = EventBus.getDefault().getStickyEvent(PermissionAndHasSelect.class);
        if (select != null) {
            // Removing the sticky event stops a later visit from seeing this selection.
            EventBus.getDefault().removeStickyEvent(select);
            if (select.getHasSelect() != null) {
                hasSelect.addAll(select.getHasSelect());
            }
        }
    }

    @Override
    protected void initView() {
        boolean web = "web".equals(getIntent().getStringExtra("clientType"));
        ((TextView) findViewById(R.id.title)).setText(getString(web ? R.string.web_permission : R.string.app_permission));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
        adapter = new BaseRecyclerAdapter<PermissionInfo>(this, permissionList, R.layout.set_user_permission_item_layout2) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<PermissionInfo> list, final int position, boolean isScrolling) {
                final CheckBox permission_set = holder.getView(R.id.permission_set);
                // The indent is 20 dp per level, so an item at level 2 is padded by 40 dp.
                holder.itemView.setPadding(DensityUtil.dip2px(PermissionSelectActivity.this, 20 * levelList.get(position)), 0, 0, 0);
                permission_set.setText(list.get(position).getName());
                permission_set.setChecked(hasSelect.contains(list.get(position).getMenuId()));
                permission_set.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When onClick runs, the checkbox has already toggled, so isChecked is the
                        // new state. The full refresh redraws the descendants that check changed.
                        check(list.get(position), permission_set.isChecked());
                        notifyDataSetChanged();
                    }
                });
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        permissionFragmentPresenter.getPermissionList(web ? 0 : 1);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sure) {
            EventBus.getDefault().post(hasSelect);
        }
        finish();
    }

    //勾选或取消一项及其所有下级
    private void check(PermissionInfo info, boolean checked) {
        // Integer.valueOf forces removal by value, since remove(int) would remove by index.
        // Removing first and then re-adding keeps a single entry when an already checked item is
        // checked again.
        hasSelect.remove(Integer.valueOf(info.getMenuId()));
        if (checked) {
            hasSelect.add(info.getMenuId());
        }
        for (PermissionInfo son : info.getSonMenus()) {
            check(son, checked);
        }
    }

    private void flatten(List<PermissionInfo> list, int level) {
        for (PermissionInfo item : list) {
            permissionList.add(item);
            levelList.add(level);
            // Children follow their parent directly, one level deeper. Root sons A (with child A1)
            // and B become A/0, A1/1, B/0.
            flatten(item.getSonMenus(), level + 1);
        }
    }

    @Override
    public void getPermissionListSuc(List<PermissionInfo> roleListInfos) {
        // Only the sub-menus of the first returned entry are shown, not the entry itself.
        flatten(roleListInfos.get(0).getSonMenus(), 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getPermissionListFail(int code, String msg) {
        T("获取权限列表失败!" + msg);
    }
}
