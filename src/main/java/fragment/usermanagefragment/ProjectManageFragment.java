/*
 * Shows a department tree with the projects of the selected department, and lets the user search,
 * edit and delete projects. The presenter does the loading; its results come back through the
 * interface callbacks, which rebuild the lists. Department lists are loaded on demand: the root
 * callback asks for the root's children and its projects, and each tapped "next" arrow asks for
 * that department's children and projects. Two parallel stacks track the path so the back arrow
 * can restore the parent level. Search text swaps the department and project lists for a separate
 * search list, and a successful delete reloads whichever lists are showing.
 */
package fragment.usermanagefragment;

import adapter.BaseRecyclerAdapter;

import android.annotation.SuppressLint;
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

import com.belbeza.CreateProjectActivity;
import com.belbeza.R;

import control.RecyclerScrollView;
import control.SlideRecyclerView;

import entity.CreatProjectInfo;
import entity.DepartmentInfo;
import entity.ProjectListForDepartment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import presenter.ProjectManageFragmentPresenter;

import util.SlideRecylerViewRemoveUtil;

import view_interface.ProjectManageFragmentInterface;

/**
 * 用户管理里的"工程管理"Fragment
 *
 * ProjectManageFragment
 */
public class ProjectManageFragment extends BaseFragment implements ProjectManageFragmentInterface {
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
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_slide_recyclerview)SlideRecyclerView searchSlideRecyclerview;
    /**
     * Created in init(); initView and every callback use it, so init() must run before initView.
     */
    private ProjectManageFragmentPresenter projectManageFragmentPresenter;
    private BaseRecyclerAdapter<DepartmentInfo> adapter;
    private BaseRecyclerAdapter<CreatProjectInfo> slideAdapter;
    private BaseRecyclerAdapter<CreatProjectInfo> searchAdapter;
    /**
     * Index of the department list on screen within infos; once loading settles it is
     * company_position + 1, because infos also holds the root list.
     */
    private int infos_position = 0;
    /**
     * Depth of the selected department, counted from the root; it indexes companyList. At 0 (the
     * root) the back arrow does nothing.
     */
    private int company_position = 0;
    /**
     * Stack of department lists, one per level visited; the top is the list on screen.
     */
    private List<List<DepartmentInfo>> infos = new ArrayList<>();
    /**
     * Stack of the selected department at each level; the top is the department whose projects are
     * shown and whose name is in the company label.
     */
    private List<DepartmentInfo> companyList = new ArrayList<>();
    /**
     * Last search text. A successful delete re-runs the search with it if it is non-empty, so
     * search results stay current.
     */
    private String temp_s;
    private AlertDialog alertDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.project_manage_fragment_layout;
    }

    @Override
    protected void init() {
        projectManageFragmentPresenter = new ProjectManageFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initView(View view) {
        projectManageFragmentPresenter.getDepartmentRoot();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvents() {
        // Ties both slide lists to the outer scroll view.
        SlideRecylerViewRemoveUtil.SlideRecyclerviewScrollUtil(slideRecyclerview, scrollView);
        SlideRecylerViewRemoveUtil.SlideRecyclerviewScrollUtil(searchSlideRecyclerview, scrollView);
        searchEt.addTextChangedListener(textWatcher);

    }

    @OnClick(R.id.last)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last:
                // Example at depth 1: infos=[root, children, grandchildren], infos_position=2 and
                // companyList=[root0, c]. Going back leaves infos=[root, children] with index 1,
                // companyList=[root0] with index 0, and reloads root0's projects.
                if (company_position >= 1) {
                    infos.remove(infos.size() - 1);

                    initDepatmentRecyclerview(infos.get(--infos_position));
                    // Back at the root, so the back arrow and its divider line are hidden again.
                    if (company_position == 1) {
                        last.setVisibility(View.GONE);
                        rootLine.setVisibility(View.GONE);
                    }
                    companyList.remove(companyList.size() - 1);
                    company.setText(companyList.get(--company_position).getName());
                    projectManageFragmentPresenter.getProjectListForDepartment(companyList.get(company_position).getDeptId());
                }
                break;
        }
    }

    /**
     * 初始化部门Recyclerview
     *
     * @param list
     */
    private void initDepatmentRecyclerview(final List<DepartmentInfo> list) {
        // Rebuilt for every level; each row's arrow opens that department.
        adapter = new BaseRecyclerAdapter<DepartmentInfo>(getContext(), list, R.layout.department_item_text) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<DepartmentInfo> data, final int position, boolean isScrolling) {
                holder.setText(R.id.tv, data.get(position).getName());
                holder.getView(R.id.next).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        last.setVisibility(View.VISIBLE);
                        rootLine.setVisibility(View.VISIBLE);
                        // The depth and companyList are updated right away, before the request for
                        // sub-departments answers. If that request fails, getDepartmentFail
                        // rewinds them.
                        company_position++;
                        // Projects are looked up by getDeptId, while sub-departments are looked up
                        // by getId.
                        projectManageFragmentPresenter.getProjectListForDepartment(data.get(position).getDeptId());
                        projectManageFragmentPresenter.getDepartment(data.get(position).getId());
                        company.setText(data.get(position).getName());
                        companyList.add(data.get(position));
                    }
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(adapter);
    }


    /**
     * 初始化工程Slide Recyclerview
     *
     * @param data
     */
    private void initSlideAdapter(final ProjectListForDepartment data) {
        slideAdapter = new BaseRecyclerAdapter<CreatProjectInfo>(getContext(), data.getList(), R.layout.project_for_department_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<CreatProjectInfo> items, final int position, boolean isScrolling) {
                // The delete button only asks for confirmation; the actual deletion happens from
                // the dialog.
                TextView deleteView = holder.getView(R.id.tv_delete);
                holder.setText(R.id.name, items.get(position).getPrjName());
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initAlerDialog(items.get(position).getId());
                    }
                });
            }
        };
        slideAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                //发送粘性事件
                CreatProjectInfo creatProjectInfo1 = EventBus.getDefault().getStickyEvent(CreatProjectInfo.class);
                if (creatProjectInfo1 != null)
                    EventBus.getDefault().removeStickyEvent(creatProjectInfo1);
                EventBus.getDefault().postSticky(data.getList().get(position));
                //跳转创建工程页面
                Pop(CreateProjectActivity.class, "type", "editor");
            }
        });
        slideRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        slideRecyclerview.setAdapter(slideAdapter);
    }

    /**
     * 初始化搜索的Adapter
     *
     * @param data
     */
    private void initSearchView(final List<CreatProjectInfo> data) {
        // Search mode: the department and project lists are hidden and only the search results
        // stay visible.
        slideRecyclerview.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);
        searchSlideRecyclerview.setVisibility(View.VISIBLE);
        searchAdapter = new BaseRecyclerAdapter<CreatProjectInfo>(getContext(), data, R.layout.project_for_department_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<CreatProjectInfo> items, final int position, boolean isScrolling) {
                TextView deleteView = holder.getView(R.id.tv_delete);
                holder.setText(R.id.name, items.get(position).getPrjName());
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initAlerDialog(items.get(position).getId());
                    }
                });
            }
        };
        searchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                //发送粘性事件
                CreatProjectInfo creatProjectInfo1 = EventBus.getDefault().getStickyEvent(CreatProjectInfo.class);
                if (creatProjectInfo1 != null)
                    EventBus.getDefault().removeStickyEvent(creatProjectInfo1);
                EventBus.getDefault().postSticky(data.get(position));
                //跳转创建工程页面
                Pop(CreateProjectActivity.class, "type", "editor");
            }
        });
        searchSlideRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        searchSlideRecyclerview.setAdapter(searchAdapter);
    }

    /**
     * 初始化dialog
     */
    private void initAlerDialog(final long id) {
        // The positive button dismisses through this field. The field is filled by create() below,
        // before show(), so it is set when a button is clicked.
        alertDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("确定删除此工程吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                alertDialog = null;
                // The outcome arrives in deleteProjectSuc or deleteProjectFail.
                projectManageFragmentPresenter.newDeleteProject(id);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                alertDialog = null;
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 获取部门根节点成功
     *
     * @param data
     */
    @Override
    public void getDepartmentRootSuc(List<DepartmentInfo> data) {
        // Sets up the base of both stacks: infos=[root list], companyList=[first root entry]. Both
        // indexes stay 0 until getDepartmentSuc raises infos_position to 1.
        infos.add(data);
        // Only the first root entry is used; an empty list here would throw.
        companyList.add(data.get(0));
        company.setText(data.get(0).getName());
        projectManageFragmentPresenter.getDepartment(data.get(0).getId());
        projectManageFragmentPresenter.getProjectListForDepartment(data.get(0).getDeptId());
    }

    /**
     * 获取部门根节点失败
     *
     * @param code
     * @param msg
     */
    @Override
    public void getDepartmentRootFail(int code, String msg) {
        T("获取归属失败!");
    }

    /**
     * 获取下级部门成功
     *
     * @param data
     */
    @Override
    public void getDepartmentSuc(List<DepartmentInfo> data) {
        // Pushes the loaded children and raises the index, keeping infos_position pointing at the
        // list now on screen.
        initDepatmentRecyclerview(data);
        infos.add(data);
        infos_position++;
    }

    /**
     * 获取下级部门失败
     *
     * @param code
     * @param msg
     */
    @Override
    public void getDepartmentFail(int code, String msg) {
        T("获取归属失败!");
        if (company_position > 0) {//没能进入点开的下级部门:部门列表也记下这一级,再像返回键一样退回到点开前的那一级
            // Example: after tapping child c, infos=[root, children] with index 1. This makes it
            // [root, children, children] with index 2, so the back handler can pop one list and
            // land on children with index 1 and companyList=[root0].
            infos.add(infos.get(infos_position++));
            onViewClicked(last);
        }
    }

    /**
     * 获取部门工程成功
     *
     * @param data
     */
    @Override
    public void getProjectForDepartmentSuc(ProjectListForDepartment data) {
        initSlideAdapter(data);
    }

    /**
     * 获取部门工程失败
     *
     * @param code
     * @param msg
     */
    @Override
    public void getProjectForDepartmentFail(int code, String msg) {
        T("获取归属工程列表失败!");
    }

    /**
     * 删除工程成功
     */
    @Override
    public void deleteProjectSuc() {
        T("删除工程成功!");
        // Reloads the projects of the current department; the search results are refreshed too,
        // since they may still show the deleted project.
        projectManageFragmentPresenter.getProjectListForDepartment(companyList.get(company_position).getDeptId());
        if (temp_s != null && temp_s.length() != 0) {
            projectManageFragmentPresenter.getSearchProjectListForDepartment(temp_s);
        }
    }

    /**
     * 删除工程失败
     *
     * @param code
     * @param msg
     */
    @Override
    public void deleteProjectFail(int code, String msg) {
        T("删除工程失败!" + msg);
    }

    /**
     * 搜索工程成功
     *
     * @param data
     */
    @Override
    public void getSearchProjectForDepartmentSuc(ProjectListForDepartment data) {
        // An empty result leaves search mode instead of showing an empty list.
        if (data.getList().size() > 0) {
            initSearchView(data.getList());
        } else {
            searchSlideRecyclerview.setVisibility(View.GONE);
            slideRecyclerview.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索工程失败
     *
     * @param code
     * @param msg
     */
    @Override
    public void getSearchProjectForDepartmentFail(int code, String msg) {
        T("搜索工程失败!" + msg);
        searchSlideRecyclerview.setVisibility(View.GONE);
        slideRecyclerview.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * 编辑框监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Saved on every change, including an empty string, which stops deleteProjectSuc from
            // re-running a cleared search.
            temp_s = s.toString();
            if (s.toString().length() != 0) {
                // A search request is sent on every keystroke while the text is non-empty.
                projectManageFragmentPresenter.getSearchProjectListForDepartment(s.toString());
            } else if (s.toString().length() == 0) {
                // Clearing the text brings back the department and project lists without a
                // request.
                searchSlideRecyclerview.setVisibility(View.GONE);
                slideRecyclerview.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onResume() {
        //返回页面时重新加载当前部门的工程列表
        if (companyList.size() > 0) {
            projectManageFragmentPresenter.getProjectListForDepartment(companyList.get(company_position).getDeptId());
        }
        super.onResume();
    }
}
