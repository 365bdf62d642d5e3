/*
 * Lets the user pick a department by browsing the organisation tree one level at a time. The
 * screen starts with the root list. Tapping an item's next arrow pushes its id onto parentIdList
 * and asks the presenter for its children, while back pops that stack and reloads the previous
 * level. Both presenter success callbacks just replace the shown list. Tapping an item row posts a
 * CodeInfo with type department, the id and the name on EventBus, then closes.
 */
package com.belbeza;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import adapter.BaseRecyclerAdapter;

import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import entity.CodeInfo;
import entity.DepartmentInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import presenter.DepartmentActivityPresenter;

import view_interface.DepartmentInterface;

/**
 * 选择部门: 逐级展开机构树, 选中后回传 CodeInfo{type "department", id, 部门名}
 */
public class DepartmentActivity extends BaseAppCompatActivity implements DepartmentInterface {
    private DepartmentActivityPresenter departmentActivityPresenter;
    private BaseRecyclerAdapter<DepartmentInfo> adapter;
    private List<DepartmentInfo> departmentInfoList = new ArrayList<>();
    /**
     * Used as a stack: its last entry is the level currently requested, and empty means the root
     * level.
     */
    private List<Integer> parentIdList = new ArrayList<>();//已展开的上级部门

    @Override
    protected void initContentView() {
        setContentView(R.layout.department_layout);
    }

    @Override
    protected void init() {
        departmentActivityPresenter = new DepartmentActivityPresenter(this, this);
    }

    @Override
    protected void initView() {
        adapter = new BaseRecyclerAdapter<DepartmentInfo>(this, departmentInfoList, R.layout.department_item_text) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<DepartmentInfo> data, final int position, boolean isScrolling) {
                holder.setText(R.id.tv, data.get(position).getName());
                holder.getView(R.id.next).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pushed before the request so the stack matches the level being loaded,
                        // which back depends on.
                        parentIdList.add(data.get(position).getId());
                        departmentActivityPresenter.getDepartment(data.get(position).getId());
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                CodeInfo codeInfo = new CodeInfo();
                codeInfo.setType("department");
                // Reads the field, which showDepartment replaces, so the position maps into the
                // level currently on screen.
                codeInfo.setId(departmentInfoList.get(position).getId());
                codeInfo.setResult(departmentInfoList.get(position).getName());
                EventBus.getDefault().post(codeInfo);
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the back button climbs one level instead of
                // always closing.
                onBackPressed();
            }
        });
        departmentActivityPresenter.getDepartmentRoot();
    }

    @Override
    public void onBackPressed() {
        // At the root level, back closes the screen as usual.
        if (parentIdList.isEmpty()) {
            super.onBackPressed();
            return;
        }
        // Drops the current level, then reloads its parent. With stack [5, 9], back removes 9 and
        // requests the children of 5. With [5], it removes 5 and reloads the root.
        parentIdList.remove(parentIdList.size() - 1);
        if (parentIdList.isEmpty()) {
            departmentActivityPresenter.getDepartmentRoot();
        } else {
            departmentActivityPresenter.getDepartment(parentIdList.get(parentIdList.size() - 1));
        }
    }

    private void showDepartment(List<DepartmentInfo> list) {
        departmentInfoList = list;
        adapter.updateData(departmentInfoList);
    }

    @Override
    public void getDepartmentSuc(List<DepartmentInfo> departmentInfoList) {
        showDepartment(departmentInfoList);
    }

    @Override
    public void getDepartmentFail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }

    @Override
    public void getDepartmentRootSuc(List<DepartmentInfo> departmentLis) {
        showDepartment(departmentLis);
    }

    @Override
    public void getDepartmentRootFail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }
}
