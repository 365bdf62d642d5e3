/*
 * Lets a user walk a department tree one level at a time, list the users of the department
 * currently open, search users by text, delete a user after confirming, and open a user for
 * editing. Two stacks record the walk: infos holds the department list shown at each level, and
 * companyList holds the department entered at each level. infos_position and company_position
 * index into them. A forward click pushes onto both stacks through presenter callbacks, and the
 * back arrow pops both. Every request goes through the presenter, and its success or failure
 * callback comes back here to redraw the lists.
 */
package fragment.usermanagefragment;

import adapter.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

import com.belbeza.AddEditorUserActivity;
import com.belbeza.R;

import control.RecyclerScrollView;
import control.SlideRecyclerView;

import entity.DepartmentInfo;
import entity.UserListForDepartment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import presenter.UserManageFragmentPresenter;

import util.GlideUtils;
import util.SlideRecylerViewRemoveUtil;

import view_interface.UserManageFragmentInterface;

public class UserManageFragment extends BaseFragment implements UserManageFragmentInterface {
    @BindView(R.id.scrollView)
    RecyclerScrollView scrollView;
    @BindView(R.id.root_line)
    View rootLine;
    @BindView(R.id.last)
    ImageView last;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.slide_recyclerview)
    SlideRecyclerView slideRecyclerview;

    private BaseRecyclerAdapter<DepartmentInfo> adapter;
    /**
     * Index in infos of the department list on screen. It is 1 after the root and its first child
     * list load, because infos[0] holds the root list itself.
     */
    private int infos_position = 0;
    /**
     * Index in companyList of the department whose name is the title and whose users are listed. 0
     * means the root, where the back arrow is hidden.
     */
    private int company_position = 0;
    private UserManageFragmentPresenter userManageFragmentPresenter;
    /**
     * Stack of department lists, one per level. Once a child fetch succeeds, it holds one more
     * entry than companyList.
     */
    private List<List<DepartmentInfo>> infos = new ArrayList<>();
    private BaseRecyclerAdapter<UserListForDepartment.ListBean> slideAdapter;
    private List<DepartmentInfo> companyList = new ArrayList<>();
    /**
     * Kept in a field so the confirm button's listener can dismiss the dialog it belongs to.
     */
    private AlertDialog alertDialog;
    @BindView(R.id.search_slide_recyclerview)
    SlideRecyclerView searchSlideRecyclerview;
    @BindView(R.id.search_et)
    EditText searchEt;
    private BaseRecyclerAdapter<UserListForDepartment.ListBean> searchAdapter;


    @Override
    protected int getContentViewId() {
        return R.layout.user_manage_fragment_layout;
    }

    @Override
    protected void init() {
        userManageFragmentPresenter = new UserManageFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initView(View view) {
        // Starts the chain: the root callback then asks for the child departments and for the
        // root's users.
        userManageFragmentPresenter.getDepartmentRoot();
    }

    @Override
    protected void initEvents() {
        // Both swipe lists, the department users and the search results, are tied to the enclosing
        // scroll view through the same util.
        SlideRecylerViewRemoveUtil.SlideRecyclerviewScrollUtil(slideRecyclerview, scrollView);
        SlideRecylerViewRemoveUtil.SlideRecyclerviewScrollUtil(searchSlideRecyclerview, scrollView);
        searchEt.addTextChangedListener(textWatcher);
    }

    /**
     * The last search text, kept so that a successful delete can rerun the same search.
     */
    private String temp_s;
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Any non-empty text sends a search. Clearing the field sends nothing and simply swaps
            // the search list back out for the department and user lists.
            temp_s = charSequence.toString();
            if (charSequence.toString().length() != 0) {
                userManageFragmentPresenter.getSearchUserListForDepartment(charSequence.toString());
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


    /**
     * Pops one level off both stacks and redraws. Example: infos [root, children, grand] with
     * infos_position 2 and company_position 1 becomes [root, children], infos_position 1,
     * company_position 0, showing the children under the root's title. Nothing happens at the
     * root.
     */
    @OnClick(R.id.last)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.last) {
            if (company_position >= 1) {
                infos.remove(infos.size() - 1);
                initDepatmentRecyclerview(infos.get(--infos_position));
                // Back at level 0, the back arrow and its divider are hidden.
                if (company_position == 1) {
                    last.setVisibility(View.GONE);
                    rootLine.setVisibility(View.GONE);
                }
                companyList.remove(companyList.size() - 1);
                company.setText(companyList.get(--company_position).getName());
                // The user list is refetched, while the department list comes from the stack
                // without a request.
                userManageFragmentPresenter.getUserListForDepartment(companyList.get(company_position).getDeptId());
            }
        }
    }


    @Override
    public void getDepartmentRootSuc(List<DepartmentInfo> departmentInfos) {
        infos.add(departmentInfos);
        // Only the first root entry is entered. Its name becomes the title, its id fetches the
        // children and its deptId fetches the users, so two different keys are used.
        companyList.add(departmentInfos.get(0));
        company.setText(departmentInfos.get(0).getName());
        userManageFragmentPresenter.getDepartment(departmentInfos.get(0).getId());
        userManageFragmentPresenter.getUserListForDepartment(departmentInfos.get(0).getDeptId());
    }

    @Override
    public void getDepartmentRootFail(int errcode, String err) {
        T("获取归属失败!");
    }

    @Override
    public void getDepartmentSuc(List<DepartmentInfo> departmentInfoList) {
        // Shows the fetched list first, then pushes it and moves infos_position onto it.
        initDepatmentRecyclerview(departmentInfoList);
        infos.add(departmentInfoList);
        infos_position += 1;
    }

    /**
     * Builds a fresh adapter on every call. Each row's next button drills one level down: it bumps
     * company_position and pushes the department onto companyList at once, while infos grows only
     * when getDepartmentSuc arrives.
     */
    private void initDepatmentRecyclerview(final List<DepartmentInfo> departmentInfoList) {
        adapter = new BaseRecyclerAdapter<DepartmentInfo>(getContext(), departmentInfoList, R.layout.department_item_text) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<DepartmentInfo> data, final int postion, boolean isScrolling) {
                holder.setText(R.id.tv, data.get(postion).getName());
                holder.getView(R.id.next).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        last.setVisibility(View.VISIBLE);
                        rootLine.setVisibility(View.VISIBLE);
                        company_position += 1;
                        userManageFragmentPresenter.getUserListForDepartment(data.get(postion).getDeptId());
                        userManageFragmentPresenter.getDepartment(data.get(postion).getId());
                        company.setText(data.get(postion).getName());
                        companyList.add(data.get(postion));
                    }
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void getDepartmentFail(int errcode, String err) {
        T("获取归属失败!");
        if (company_position > 0) {//没能进入点开的下级部门:部门列表也记下这一级,再像返回键一样退回到点开前的那一级
            // Example: after clicking a child from [root, children] with infos_position 1 and
            // company_position 1, a failure makes infos [root, children, children] with
            // infos_position 2. The back handler then returns it to [root, children],
            // infos_position 1 and company_position 0.
            infos.add(infos.get(infos_position++));
            onViewClicked(last);
        }
    }

    @Override
    public void getUserListForDepartmentSuc(UserListForDepartment userListForDepartment) {
        initSlideAdapter(userListForDepartment);
    }

    @Override
    public void getUserListForDepartmentFail(int errcode, String err) {
        T("获取归属用户列表失败!");
    }

    @Override
    public void deleteUserSuc() {
        T("删除用户成功!");
        // Refreshes the open department's users, and the search results too when the field still
        // holds text.
        userManageFragmentPresenter.getUserListForDepartment(companyList.get(company_position).getDeptId());
        if (temp_s != null && temp_s.length() != 0) {
            userManageFragmentPresenter.getSearchUserListForDepartment(temp_s);
        }
    }

    @Override
    public void deleteUserFail(int errcode, String err) {
        T("删除用户失败!" + err);
    }

    //搜寻得到的列表
    @Override
    public void getSearchUserListForDepartmentSuc(UserListForDepartment userListForDepartment) {
        // An empty result restores the department views rather than showing an empty search list.
        if (userListForDepartment.getList().size() > 0) {
            initSearchView(userListForDepartment.getList());
        } else {
            searchSlideRecyclerview.setVisibility(View.GONE);
            slideRecyclerview.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSearchUserListForDepartmentFail(int errcode, String err) {
        T("搜索用户失败!" + err);
        searchSlideRecyclerview.setVisibility(View.GONE);
        slideRecyclerview.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both department views and shows the search list. Its rows are built the same way as
     * the department user rows.
     */
    private void initSearchView(final List<UserListForDepartment.ListBean> list) {
        slideRecyclerview.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);
        searchSlideRecyclerview.setVisibility(View.VISIBLE);
        searchAdapter = new BaseRecyclerAdapter<UserListForDepartment.ListBean>(getContext(), list, R.layout.user_for_department_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<UserListForDepartment.ListBean> data, final int postion, boolean isScrolling) {
                TextView delete = holder.getView(R.id.tv_delete);
                ImageView author_img = holder.getView(R.id.icon);
                // A null icon URL shows the default image. Otherwise Glide loads the URL as a
                // circle.
                if (data.get(postion).getIcnUrl() != null) {
                    GlideUtils.circlerImg_Net(getActivity(), author_img, data.get(postion).getIcnUrl());
                } else {
                    author_img.setBackgroundResource(R.mipmap.default_icon);
                }
                holder.setText(R.id.name, data.get(postion).getUserName());
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion waits for the confirm dialog; the row only passes the user's
                        // id.
                        initAlerDialog(data.get(postion).getId());
                    }
                });
            }
        };
        searchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // Posted sticky, so the editor screen still receives the bean if it subscribes
                // after the post. Pop is then given the editor class with the "type"/"editor"
                // pair.
                EventBus.getDefault().postSticky(list.get(position));
                Pop(AddEditorUserActivity.class, "type", "editor");
            }
        });
        searchSlideRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        searchSlideRecyclerview.setAdapter(searchAdapter);
    }

    //请求得到的列表
    private void initSlideAdapter(final UserListForDepartment userListForDepartment) {
        // The adapter and the click listener both read the response's own list, so a position maps
        // to the same bean in both.
        slideAdapter = new BaseRecyclerAdapter<UserListForDepartment.ListBean>(getContext(), userListForDepartment.getList(), R.layout.user_for_department_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<UserListForDepartment.ListBean> data, final int postion, boolean isScrolling) {
                TextView delete = holder.getView(R.id.tv_delete);
                ImageView author_img = holder.getView(R.id.icon);
                if (data.get(postion).getIcnUrl() != null) {
                    GlideUtils.circlerImg_Net(getActivity(), author_img, data.get(postion).getIcnUrl());
                } else {
                    author_img.setBackgroundResource(R.mipmap.default_icon);
                }
                holder.setText(R.id.name, data.get(postion).getUserName());
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initAlerDialog(data.get(postion).getId());
                    }
                });
            }
        };
        slideAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                EventBus.getDefault().postSticky(userListForDepartment.getList().get(position));
                Pop(AddEditorUserActivity.class, "type", "editor");
            }
        });
        slideRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        slideRecyclerview.setAdapter(slideAdapter);
    }

    /**
     * Builds a new dialog on every call. alertDialog is set after create, so it is already set
     * when the confirm listener runs later.
     */
    private void initAlerDialog(final int id) {
        alertDialog = null;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("确定删除此用户吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                alertDialog.dismiss();
                alertDialog = null;
                // The outcome arrives in deleteUserSuc or deleteUserFail.
                userManageFragmentPresenter.newDeleteUser(id);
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
    public void onResume() {
        // Skipped until the root has loaded, because companyList is empty before
        // getDepartmentRootSuc. After that, each resume, for example on return from the editor,
        // refetches the open department's users.
        if (companyList.size() > 0) {
            userManageFragmentPresenter.getUserListForDepartment(companyList.get(company_position).getDeptId());
        }
        super.onResume();
    }
}
