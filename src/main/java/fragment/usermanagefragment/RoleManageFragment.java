/*
 * Shows a drill-down browser of departments together with the role list of the currently opened
 * department, plus role search and delete. Presenter callbacks drive everything: the root request
 * fills the first level, each tap on an item's next arrow asks for that department's children and
 * roles, and the back arrow pops one level. Two parallel stacks hold the navigation: infos keeps
 * the department list shown at each level and companyList the path of opened departments, with the
 * two position counters pointing at their tops. Role rows open the editor through a sticky
 * EventBus post, and deletes go through a confirm dialog and then refresh both the role list and
 * any running search.
 */
package fragment.usermanagefragment;

import adapter.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.AddEditorRoleActivity;
import com.belbeza.R;

import control.RecyclerScrollView;
import control.SlideRecyclerView;

import entity.DepartmentInfo;
import entity.RoleForDepartmentInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import presenter.RoleManageFragmentPresenter;

import util.SlideRecylerViewRemoveUtil;

import view_interface.RoleManageFragmentInterface;

public class RoleManageFragment extends BaseFragment implements RoleManageFragmentInterface {
    @BindView(R.id.scrollView)
    RecyclerScrollView scrollView;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.root_line)
    View rootLine;
    @BindView(R.id.last)
    ImageView last;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.slide_recyclerview)
    SlideRecyclerView slideRecyclerview;
    @BindView(R.id.search_slide_recyclerview)
    SlideRecyclerView searchSlideRecyclerview;
    @BindView(R.id.search_et)
    EditText searchEt;

    /**
     * Index in infos of the department list on screen; once the root and its children have loaded
     * it is 1, and it stays one above company_position while loads succeed.
     */
    private int infos_position = 0;
    /**
     * Index in companyList of the opened department whose name and roles are shown; 0 means the
     * root, where the back arrow is hidden and going back does nothing.
     */
    private int company_position = 0;
    /**
     * Stack of department lists, one per level: index 0 holds the root response and each
     * getDepartmentSuc pushes the children list it shows.
     */
    private List<List<DepartmentInfo>> infos = new ArrayList<>();
    /**
     * Path of opened departments, root first; the entry at company_position supplies the deptId
     * used to reload roles.
     */
    private List<DepartmentInfo> companyList = new ArrayList<>();
    private RoleManageFragmentPresenter roleManageFragmentPresenter;
    private BaseRecyclerAdapter<DepartmentInfo> adapter;
    private BaseRecyclerAdapter<RoleForDepartmentInfo.ListBean> slideAdapter;
    private BaseRecyclerAdapter<RoleForDepartmentInfo.ListBean> searchAdapter;
    private AlertDialog alertDialog;

    /**
     * Latest search text, kept so a successful delete can rerun the same search.
     */
    private String temp_s;

    @Override
    protected void init() {
        // The presenter gets this fragment as its view interface, so every result below comes back
        // through the Suc and Fail callbacks; initView relies on the presenter created here.
        roleManageFragmentPresenter = new RoleManageFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initView(View view) {
        // Starts the chain: a root success then requests the root's children and its roles.
        roleManageFragmentPresenter.getDepartmentRoot();
    }

    @Override
    protected void initEvents() {
        SlideRecylerViewRemoveUtil.SlideRecyclerviewScrollUtil(slideRecyclerview, scrollView);
        SlideRecylerViewRemoveUtil.SlideRecyclerviewScrollUtil(searchSlideRecyclerview, scrollView);
        // Every keystroke goes through textWatcher, which either searches or restores the normal
        // lists.
        searchEt.addTextChangedListener(textWatcher);
    }

    // Goes back up one department level
    @OnClick(R.id.last)
    public void onViewClicked(View view) {
        // The id check lets getDepartmentFail reuse this handler by passing last directly. Example
        // with root R, its children C0 and opened child X: infos [R-list, C0, X-children] at
        // position 2 becomes [R-list, C0] at 1, so C0 shows again; companyList [R, X] becomes [R],
        // company_position drops to 0 and R's roles reload.
        if (view.getId() == R.id.last && company_position >= 1) {
            infos.remove(infos.size() - 1);
            initDepatmentRecyclerview(infos.get(--infos_position));
            // A value of 1 means this step returns to the root, where there is no further level to
            // go back to.
            if (company_position == 1) {
                last.setVisibility(View.GONE);
                rootLine.setVisibility(View.GONE);
            }
            companyList.remove(companyList.size() - 1);
            company.setText(companyList.get(--company_position).getName());
            roleManageFragmentPresenter.getRoleForDepartment(companyList.get(company_position).getDeptId());
        }
    }

    /**
     * Builds a new adapter over the given list each time a level is shown.
     */
    private void initDepatmentRecyclerview(List<DepartmentInfo> list) {
        adapter =
                new BaseRecyclerAdapter<DepartmentInfo>(getContext(), list, R.layout.department_item_text) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, List<DepartmentInfo> data, int position,
                                        boolean isInitiative) {
                        holder.setText(R.id.tv, data.get(position).getName());
                        // Only the next arrow drills down; it moves the header and pushes the
                        // department on companyList at once, while the children arrive later
                        // through getDepartmentSuc or getDepartmentFail. Roles are requested by
                        // deptId and children by id, the same split the root uses.
                        holder.getView(R.id.next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                last.setVisibility(View.VISIBLE);
                                rootLine.setVisibility(View.VISIBLE);
                                company_position++;
                                roleManageFragmentPresenter.getRoleForDepartment(data.get(position).getDeptId());
                                roleManageFragmentPresenter.getDepartment(data.get(position).getId());
                                company.setText(data.get(position).getName());
                                companyList.add(data.get(position));
                            }
                        });
                    }
                };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false));
        recyclerview.setAdapter(adapter);
    }


    @Override
    public void getDepartmentRootSuc(List<DepartmentInfo> list) {
        // The root response is pushed without moving infos_position, which stays 0 until the
        // children load; only its first entry is opened, so the list must not be empty.
        infos.add(list);
        companyList.add(list.get(0));
        company.setText(list.get(0).getName());
        roleManageFragmentPresenter.getDepartment(list.get(0).getId());
        roleManageFragmentPresenter.getRoleForDepartment(list.get(0).getDeptId());
    }

    @Override
    public void getDepartmentRootFail(int errorId, String msg) {
        T("获取归属失败!");
    }

    @Override
    public void getDepartmentSuc(List<DepartmentInfo> list) {
        // Shows the new level and pushes it, so infos_position ends on the list just shown.
        initDepatmentRecyclerview(list);
        infos.add(list);
        infos_position++;
    }

    @Override
    public void getDepartmentFail(int errorId, String msg) {
        T("获取归属失败!");
        if (company_position > 0) {//没能进入点开的下级部门:部门列表也记下这一级,再像返回键一样退回到点开前的那一级
            // Example: infos [R-list, C0] at position 1 and a failed open of X push C0 again,
            // giving [R-list, C0, C0] at 2; the back step then pops the copy, shows C0 at 1 and
            // returns companyList to the root.
            infos.add(infos.get(infos_position++));
            onViewClicked(last);
        }
    }

    @Override
    public void getRoleListForDepartmentSuc(RoleForDepartmentInfo roleForDepartmentInfo) {
        // Each role response replaces the role list adapter.
        initSlideAdapter(roleForDepartmentInfo);
    }

    @Override
    public void getRoleListForDepartmentFail(int errorId, String msg) {
        T("获取归属角色列表失败!");
    }

    @Override
    public void deleteRoleSuc() {
        T("删除角色成功!");
        // Reloads roles of the department at company_position so the deleted role disappears.
        roleManageFragmentPresenter.getRoleForDepartment(companyList.get(company_position).getDeptId());
        // Reruns the search only while the box has text, so the search list drops the deleted role
        // too.
        if (temp_s != null && temp_s.length() != 0) {
            roleManageFragmentPresenter.getSearchRoleForDepartment(temp_s);
        }
    }

    @Override
    public void deleteRoleFail(int errorId, String msg) {
        T("删除角色失败!" + msg);
    }

    @Override
    public void getSearchRoleListForDepartmentSuc(RoleForDepartmentInfo roleForDepartmentInfo) {
        // An empty result falls back to the department and role lists instead of showing an empty
        // search list.
        if (roleForDepartmentInfo.getList().size() > 0) {
            initSearchView(roleForDepartmentInfo.getList());
        } else {
            searchSlideRecyclerview.setVisibility(View.GONE);
            slideRecyclerview.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSearchRoleListForDepartmentFail(int errorId, String msg) {
        T("搜索角色失败!" + msg);
        searchSlideRecyclerview.setVisibility(View.GONE);
        slideRecyclerview.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the department and role lists for the search list, built over the result list.
     */
    private void initSearchView(final List<RoleForDepartmentInfo.ListBean> list) {
        slideRecyclerview.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);
        searchSlideRecyclerview.setVisibility(View.VISIBLE);
        searchAdapter = new BaseRecyclerAdapter<RoleForDepartmentInfo.ListBean>(getContext(), list,
                R.layout.role_for_department_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder,
                                final List<RoleForDepartmentInfo.ListBean> data,
                                final int position,
                                boolean isInitiative) {
                TextView tv_delete = holder.getView(R.id.tv_delete);
                // The icon shows the first character of the role name, so each role name must be
                // non-empty.
                holder.setText(R.id.icon, data.get(position).getRoleName().substring(0, 1));
                holder.setText(R.id.name, data.get(position).getRoleName());

                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initAlerDialog(data.get(position).getRoleId());
                    }
                });
            }

        };
        searchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent,
                                    View view,
                                    int position) {
                // Posting sticky keeps the role for a subscriber that registers after this call;
                // Pop is then given the type value editor.
                EventBus.getDefault().postSticky(list.get(position));
                Pop(AddEditorRoleActivity.class, "type", "editor");
            }
        });
        searchSlideRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        searchSlideRecyclerview.setAdapter(searchAdapter);
    }

    /**
     * Role rows behave like the search rows, except that item clicks read from
     * roleForDepartmentInfo's list.
     */
    private void initSlideAdapter(final RoleForDepartmentInfo roleForDepartmentInfo) {
        slideAdapter =
                new BaseRecyclerAdapter<RoleForDepartmentInfo.ListBean>(getContext(),
                        roleForDepartmentInfo.getList(), R.layout.role_for_department_item_layout) {
                    @Override
                    public void convert(BaseRecyclerHolder holder,
                                        final List<RoleForDepartmentInfo.ListBean> list,
                                        final int position,
                                        boolean isInitiative) {
                        TextView tv_delete = holder.getView(R.id.tv_delete);
                        holder.setText(R.id.icon, list.get(position).getRoleName().substring(0, 1));
                        holder.setText(R.id.name, list.get(position).getRoleName());
                        tv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initAlerDialog(list.get(position).getRoleId());
                            }
                        });
                    }

                };
        slideAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent,
                                    View view,
                                    int position) {
                EventBus.getDefault().postSticky(roleForDepartmentInfo.getList().get(position));
                Pop(AddEditorRoleActivity.class, "type", "editor");
            }
        });
        slideRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        slideRecyclerview.setAdapter(slideAdapter);
    }

    /**
     * Builds a fresh confirm dialog for each delete; the role id is captured for the positive
     * button, whose result returns through deleteRoleSuc or deleteRoleFail.
     */
    private void initAlerDialog(final int id) {
        alertDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("确定删除此角色吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Dismisses through the stored field, which create() assigned before any button
                // could be pressed.
                alertDialog.dismiss();
                alertDialog = null;
                roleManageFragmentPresenter.newDeleteRole(id);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                alertDialog = null;
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.role_manage_fragment_layout;
    }

    /**
     * Searches on each change of the text; only onTextChanged does work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp_s = charSequence.toString();
            // Any non-empty text, even one character, fires a new search request; clearing the box
            // restores the normal lists without a request.
            if (charSequence.toString().length() != 0) {
                roleManageFragmentPresenter.getSearchRoleForDepartment(charSequence.toString());
            } else if (charSequence.toString().length() == 0) {
                searchSlideRecyclerview.setVisibility(View.GONE);
                slideRecyclerview.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onResume() {
        // Reloads the current department's roles whenever the fragment resumes, such as after
        // returning from the editor; the size check skips this before the root has loaded, when
        // company_position would point at no entry.
        if (companyList.size() > 0) {
            roleManageFragmentPresenter.getRoleForDepartment(companyList.get(company_position).getDeptId());
        }
        super.onResume();
    }
}
