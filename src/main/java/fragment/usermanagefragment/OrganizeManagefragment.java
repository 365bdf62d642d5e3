/*
 * Lets the user walk a department tree one level at a time, rename or delete departments below the
 * current one and see the current department's project count. companyList is a path stack: the
 * root from getDepartmentRoot is pushed first, each row's next button pushes that row, and the
 * back button pops. Each push or pop calls showCompany, which asks the presenter for the project
 * count and the child list of the stack's top. A successful rename or delete reloads only that
 * child list.
 */
package fragment.usermanagefragment;

import adapter.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import com.belbeza.R;

import entity.DepartmentInfo;
import entity.OrganizeForDepartment;
import entity.UpdateDepartmentName;

import java.util.ArrayList;
import java.util.List;

import presenter.OrganizeManageFragmentPresenter;

import util.BottomDialogUtils;

import view_interface.OrganizeManageFragmentInterface;

/**
 * 用户管理里的"组织管理"Fragment: 逐级浏览部门, 显示当前部门的工程数量, 修改下级部门的名称或删除下级部门
 */
public class OrganizeManagefragment extends BaseFragment implements OrganizeManageFragmentInterface {
    private TextView company;
    private TextView projectNum;
    private ImageView last;
    private OrganizeManageFragmentPresenter organizeManageFragmentPresenter;
    /**
     * The last element is the department shown; the root stays at index 0 and is never popped.
     */
    private List<DepartmentInfo> companyList = new ArrayList<>();//当前部门及其上级
    private BaseRecyclerAdapter<DepartmentInfo> adapter;
    private BottomDialogUtils bottomDialogUtils;

    @Override
    protected int getContentViewId() {
        return R.layout.organize_manage_fragment_layout;
    }

    @Override
    protected void init() {
        organizeManageFragmentPresenter = new OrganizeManageFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initView(View view) {
        company = view.findViewById(R.id.company);
        projectNum = view.findViewById(R.id.project_num);
        last = view.findViewById(R.id.last);
        // The adapter starts empty and is filled by getDepartmentSuc with the children of the
        // stack's top.
        adapter = new BaseRecyclerAdapter<DepartmentInfo>(getContext(), new ArrayList<DepartmentInfo>(), R.layout.department_item_text) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<DepartmentInfo> data, final int position, boolean isScrolling) {
                holder.setText(R.id.tv, data.get(position).getName());
                holder.getView(R.id.next).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pushing the tapped child makes it the shown department; showCompany then
                        // loads its own children.
                        companyList.add(data.get(position));
                        showCompany();
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row itself, not next, opens the rename/delete sheet for that
                        // child.
                        showOperationDialog(data.get(position));
                    }
                });
            }
        };
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(adapter);
        // The first load fetches the root; getDepartmentRootSuc pushes it and triggers the first
        // showCompany.
        organizeManageFragmentPresenter.getDepartmentRoot();
    }

    @Override
    protected void initEvents() {
        //返回上一级
        last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps the root on the stack, so the back button does nothing at
                // the top level.
                if (companyList.size() > 1) {
                    companyList.remove(companyList.size() - 1);
                    showCompany();
                }
            }
        });
    }

    //显示当前部门: 名称, 工程数量, 下级部门
    private void showCompany() {
        // Expects a non-empty stack; it is called only after the root has been pushed.
        DepartmentInfo now = companyList.get(companyList.size() - 1);
        company.setText(now.getName());
        last.setVisibility(companyList.size() > 1 ? View.VISIBLE : View.GONE);
        // The count request uses getDeptId while the child list below uses getId; the two ids are
        // separate fields.
        organizeManageFragmentPresenter.getDepartemtnNumApp(now.getDeptId());
        organizeManageFragmentPresenter.getDepartment(now.getId());
    }

    private void refresh() {
        // Reloads only the child list; the project count and the title stay as they are.
        organizeManageFragmentPresenter.getDepartment(companyList.get(companyList.size() - 1).getId());
    }

    //修改名称/删除
    private void showOperationDialog(final DepartmentInfo info) {
        bottomDialogUtils = new BottomDialogUtils((BaseAppCompatActivity) getActivity(), R.layout.bottom_layout_3) {
            @Override
            public void convert(View view, Dialog dialog) {
                TextView tv1 = view.findViewById(R.id.tv1);
                TextView tv2 = view.findViewById(R.id.tv2);
                tv1.setText(getString(R.string.revise));
                tv2.setText(getString(R.string.delete));
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is closed for all three entries; cancel matches neither id, so
                        // it only closes.
                        bottomDialogUtils.dialogDismiss();
                        if (v.getId() == R.id.tv1) {
                            initReviseDialog(info);
                        } else if (v.getId() == R.id.tv2) {
                            initDeleteDialog(info);
                        }
                    }
                };
                tv1.setOnClickListener(listener);
                tv2.setOnClickListener(listener);
                view.findViewById(R.id.cancel).setOnClickListener(listener);
            }
        };
    }

    private void initReviseDialog(final DepartmentInfo info) {
        final EditText editText = new EditText(getContext());
        editText.setText(info.getName());
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.revise))
                .setView(editText)
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A name that is blank after trimming is rejected, but an accepted name is
                        // sent untrimmed.
                        if (editText.getText().toString().trim().isEmpty()) {
                            T(getString(R.string.please_input_complete_info));
                        } else {
                            // Both rename and delete address the department by getDeptId.
                            organizeManageFragmentPresenter.updateDepartmentName(new UpdateDepartmentName(info.getDeptId(), editText.getText().toString()));
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    private void initDeleteDialog(final DepartmentInfo info) {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("确定删除此部门吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        organizeManageFragmentPresenter.newDeleteDepartment(info.getDeptId());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void getDepartemtnNumAppSuc(OrganizeForDepartment organizeForDepartment) {
        projectNum.setText(getString(R.string.department_project_num, organizeForDepartment.getProjectNum()));
    }

    @Override
    public void getDepartemtnNumAppFail(int code, String msg) {
        T("获取工程数量失败!");
    }

    @Override
    public void getDepartmentSuc(List<DepartmentInfo> departmentInfoList) {
        adapter.updateData(departmentInfoList);
    }

    @Override
    public void getDepartmentFail(int code, String msg) {
        T("获取归属失败!");
    }

    @Override
    public void getDepartmentRootSuc(List<DepartmentInfo> departmentLis) {
        // Only the first returned department is used as the root; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        companyList.add(departmentLis.get(0));
        showCompany();
    }

    @Override
    public void getDepartmentRootFail(int code, String msg) {
        T("获取归属失败!");
    }

    @Override
    public void deleteDeparmentSuc() {
        T("删除部门成功!");
        refresh();
    }

    @Override
    public void deleteDeparmentFail(int code, String msg) {
        T("删除部门失败!" + msg);
    }

    @Override
    public void updateDepartmentNameSuc() {
        T("修改部门名称成功!");
        refresh();
    }

    @Override
    public void updateDepartmentFail(int code, String msg) {
        T("修改部门名称失败!" + msg);
    }
}
