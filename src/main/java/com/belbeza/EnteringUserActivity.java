/*
 * Screen for creating or editing a user: name, phone and email fields, a grid of button-permission
 * checkboxes, an optional project with its own menu-permission grid and validity date, and a
 * submit button. The activity is the view for EnteringUserActivityPresenter: it asks the presenter
 * for data, and the presenter answers through the paired Suc and Fail callbacks, which build the
 * two checkbox grids. Checked permission ids live in two sets, integerList for buttons and
 * integerList2 for menu permissions; the checkbox listeners change them and the submit branch
 * sends them. A sticky UserManagement event supplies the existing user's fields, code, id and
 * tenant when editing. A single bottom dialog slot holds either the project list or a date picker,
 * and the activity's own onClick handles that dialog's cancel and confirm buttons.
 */
package com.belbeza;

import adapter.BaseRecyclerAdapter;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArraySet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import entity.CreatProjectInfo;
import entity.EnteringUserInfo;
import entity.ProjectListForDepartment;
import entity.ProjectPermissionInfo;
import entity.UserManagement;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.EnteringUserActivityPresenter;

import util.BottomDialogUtils;
import util.InitNumber;
import util.RecyclerViewHeightUtils;

import view_interface.EnteringUserActivityInterface;

/**
 * @Describe: 新增用户界面
 */
public class EnteringUserActivity extends BaseAppCompatActivity implements View.OnClickListener,EnteringUserActivityInterface {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.project_name)
    TextView projectName;  //点击后会弹出可选的项目列表，这里显示选择的项目
    @BindView(R.id.active_time)
    TextView active_time;
    /**
     * Section shown when a project row other than the first is chosen in the project list, and
     * hidden again when the first row is chosen.
     */
    @BindView(R.id.lineaLayout)
    LinearLayout lineaLayout;
    @BindView(R.id.user_permission_recyclerview)
    RecyclerView userPermissionRecyclerview;
    @BindView(R.id.user_permission_recyclerview2)
    RecyclerView userPermissionRecyclerview2;

    private EnteringUserActivityPresenter enteringUserActivityPresenter;  //P

    private String TAG = "EnteringUserActivity";
    private List<CreatProjectInfo> creatProjectInfoList;  //项目列表
    /**
     * Adapter of the project list inside the bottom dialog; a new one is built each time that
     * dialog's content is set up.
     */
    private BaseRecyclerAdapter<CreatProjectInfo> bottom_adapter;
    private BottomDialogUtils bottomDialogUtils;  //实现底部框弹出的工具类,为了复用
    private RecyclerView bottomRecyclerView;  //底部框

    private String type;  //类型，“create”表示新建，其他表示编辑
    /**
     * Being a field, it starts at 0, so a submit sends no menu-permission DTO until a project row
     * other than the first is picked.
     */
    private long projectId;  //如果为0 就是不选择项目
    private BaseRecyclerAdapter<ProjectPermissionInfo.ButtonPermissionListBean> adapter;  //按钮权限
    /**
     * Ids of the checked button permissions; seeded from the server's already-granted ids in
     * initAdapter, changed by each checkbox click, and sent by both create and edit.
     */
    private Set<Integer> integerList;
    /**
     * Ids of the checked menu permissions for the current project; cleared when another project is
     * picked and refilled in initAdapter2.
     */
    private Set<Integer> integerList2;
    /**
     * Tenant of the user being edited, taken from the UserManagement event and sent only in the
     * update payload.
     */
    private int tenantId;
    private BaseRecyclerAdapter<ProjectPermissionInfo.MenuPermissionBean.MenuPermissionListBean> adapter2;

    private DatePicker date_picker;  //选择时间弹出框里的时间选择器

    private String time=null;
    /**
     * Flags passed to showBottomDialog to choose which dialog layout is built.
     */
    private final int DATE=0x00;//时间框
    private final int PROJECT=0x01;//项目列表
    /**
     * Name of the project currently chosen; the project list paints the row with this exact name
     * in the main color.
     */
    private String temp_text="";
    /**
     * Server id of the user being edited; stays 0 unless a UserManagement event arrives.
     */
    private int id;
    private String userCode=null;  //如果是新建用户，传值过来就为null

    @Override
    protected void initContentView() {
        setContentView(R.layout.entering_user_layout);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void init() {
        // Registering also hands over any sticky UserManagement event already posted, which
        // onEvent handles on the main thread.
        EventBus.getDefault().register(this);
        enteringUserActivityPresenter=new EnteringUserActivityPresenter(this,this);
        type=getIntent().getStringExtra("type");
        // android.util.ArraySet exists only from API 23, which matches the @RequiresApi(M) on this
        // method.
        integerList=new ArraySet<>();  //按钮权限
        integerList2=new ArraySet<>();  //菜单权限
    }

    @Override
    protected void initView() {
        // Captures the field's starting text so the project list can highlight it before any
        // choice has been made.
        temp_text=projectName.getText().toString();
        // The launching intent must carry a "type" extra because equals is called on it; any value
        // other than "create" is treated as editing.
        if(type.equals("create")){
            title.setText(getResources().getString(R.string.entering_user));
        }else{
            title.setText(getResources().getString(R.string.editor_user));
        }
        // userCode is null for a new user and the edited user's code once onEvent has run; the
        // answer comes back through getButtonPermListSuc or getButtonPermListFail.
        enteringUserActivityPresenter.getButtonPermission(userCode);  //获取按钮权限
    }

    /**
     * Called by the presenter after enteringUser or updateUser succeeds; the toast wording follows
     * type, then the screen closes.
     */
    @Override
    public void enteringUserSuc() {
        if(type.equals("create")){  //新建用户
            T("新增用户成功!");
        }else{
            T("编辑用户成功!");
        }
        finish();
    }

    /**
     * Shows the generic failure text followed by the server's message and leaves the form open so
     * the user can submit again.
     */
    @Override
    public void enteringUserFail(int code, String message) {
        T(getString(R.string.operation_fail)+message);
    }

    /**
     * Inserts a blank CreatProjectInfo at index 0 so that row 0 means no project; the item
     * listener tests the position, not this entry's id. The list is kept in creatProjectInfoList,
     * which both the dialog adapter and the item listener index.
     */
    @Override
    public void getProjectInfoSuc(ProjectListForDepartment projectListForDepartment) {
        CreatProjectInfo creatProjectInfo=new CreatProjectInfo();  //第一个空值，代表“暂不选择”
        creatProjectInfo.setPrjName("暂不选择");
        projectListForDepartment.getList().add(0,creatProjectInfo);
        creatProjectInfoList=projectListForDepartment.getList();
        // The placeholder was just added, so the size is at least 1 at this point.
        if(projectListForDepartment.getList().size()>0){
            showBottomDialog(PROJECT);  //显示项目列表
        }
    }

    @Override
    public void getProjectInfoFail(int code, String message) {
        T("获取项目列表失败,请重试!");
    }

    /**
     * Answer to getProjectPermList for the chosen project: lays out the menu-permission grid four
     * per row and shows the project's validity date, which the date dialog can later overwrite.
     */
    @Override
    public void getProjectPermListSuc(ProjectPermissionInfo projectPermissionInfo) {
        userPermissionRecyclerview2.setLayoutManager(new GridLayoutManager(this,4));
        initAdapter2(projectPermissionInfo.getMenuPermission().getMenuPermissionList(),
                projectPermissionInfo.getMenuPermission().getHasMenuPermissionList());
        active_time.setText(projectPermissionInfo.getMenuPermission().getValidTime());
    }

    @Override
    public void getProjectPermListFail(int code, String message) {

    }

    /**
     * Answer to getButtonPermission: lays out the button-permission checkboxes four per row.
     */
    @Override
    public void getButtonPermListSuc(ProjectPermissionInfo projectPermissionInfo) {
        userPermissionRecyclerview.setLayoutManager(new GridLayoutManager(this,4));
        initAdapter(projectPermissionInfo.getButtonPermissionList(),
                projectPermissionInfo.getHasButtonPermissionList());
    }

    @Override
    public void getButtonPermListFail(int code, String message) {
        T("获取按钮权限失败,请重试!");
    }


 //传递类要类似第一个的
    private void initAdapter(final List<ProjectPermissionInfo.ButtonPermissionListBean> buttonPermissionListBeans,
                                    final List<Integer> hasSelect){
        // Seeds integerList with the granted ids that also appear in the list. Example: list ids
        // 3, 5 and 8 with hasSelect 5 and 9 adds only 5.
        for(ProjectPermissionInfo.ButtonPermissionListBean bean:buttonPermissionListBeans){
            if(hasSelect.contains(bean.getMenuId())){
                integerList.add(bean.getMenuId());
            }
        }
        adapter=new BaseRecyclerAdapter<ProjectPermissionInfo.ButtonPermissionListBean>(this,buttonPermissionListBeans,R.layout.set_user_permission_item_layout2) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<ProjectPermissionInfo.ButtonPermissionListBean> list, final int position, boolean isScrolling) {
                final CheckBox permission_set=holder.getView(R.id.permission_set);
                permission_set.setText(list.get(position).getName());
                // The state is read from the set on every bind rather than kept in the view, so a
                // recycled row shows its own item's state.
                permission_set.setChecked(integerList.contains(list.get(position).getMenuId()));
                permission_set.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside the click listener isChecked already holds the new state, so
                        // checked means add and unchecked means remove; a repeated add leaves the
                        // set unchanged.
                        if(permission_set.isChecked()){
                            integerList.add(buttonPermissionListBeans.get(position).getMenuId());
                        }else{
                            integerList.remove(buttonPermissionListBeans.get(position).getMenuId());
                        }
                    }
                });
            }
        };
        userPermissionRecyclerview.setAdapter(adapter);
    }

    /**
     * Same pattern as initAdapter for menu permissions, backed by integerList2. It only adds to
     * that set, so the project item listener clears the set before requesting a new project's
     * permissions.
     */
    private void initAdapter2(final List<ProjectPermissionInfo.MenuPermissionBean.MenuPermissionListBean> menuPermissionListBeans,
                             final List<Integer> hasSelect){
        for(ProjectPermissionInfo.MenuPermissionBean.MenuPermissionListBean bean:menuPermissionListBeans){
            if(hasSelect.contains(bean.getMenuId())){
                integerList2.add(bean.getMenuId());  //表示该项权限是被选中的
            }
        }
        adapter2=new BaseRecyclerAdapter<ProjectPermissionInfo.MenuPermissionBean.MenuPermissionListBean>(this,menuPermissionListBeans,R.layout.set_user_permission_item_layout2) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<ProjectPermissionInfo.MenuPermissionBean.MenuPermissionListBean> list, final int position, boolean isScrolling) {
                final CheckBox permission_set=holder.getView(R.id.permission_set);
                permission_set.setText(list.get(position).getName());  //功能权限
                permission_set.setChecked(integerList2.contains(list.get(position).getMenuId()));
                permission_set.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(permission_set.isChecked()){
                            integerList2.add(menuPermissionListBeans.get(position).getMenuId());
                        }else{
                            integerList2.remove(menuPermissionListBeans.get(position).getMenuId());
                        }
                    }
                });
            }
        };
        userPermissionRecyclerview2.setAdapter(adapter2);
    }


    /**
     * Handles the four views wired up in EnteringUserActivity_ViewBinding.
     */
    @OnClick({R.id.back, R.id.sure,R.id.project_name_view,R.id.time_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                // All three text fields must be non-empty; their content is not checked any
                // further here.
                if(!name.getText().toString().isEmpty()
                        &&!phone.getText().toString().isEmpty()
                        &&!email.getText().toString().isEmpty()){
                    if(type.equals("create")){  //新建用户
                        EnteringUserInfo enteringUserInfo;
                        // With a project chosen, the menu-permission DTO carries the checked menu
                        // ids, the project id and the date text; with no project the DTO is left
                        // out.
                        if(projectId!=0){
                            enteringUserInfo=new EnteringUserInfo(name.getText().toString(),
                                    phone.getText().toString(),email.getText().toString(),
                                    integerList,new EnteringUserInfo.MenuPermissionDto(integerList2,projectId,active_time.getText().toString()));
                            // The request object is built first, but the method returns without
                            // calling the presenter when no menu permission is checked.
                            if(integerList2.size()==0){
                                T("请至少选择一项权限!");
                                return;
                            }
                        }else {
                            enteringUserInfo = new EnteringUserInfo(name.getText().toString(),
                                    phone.getText().toString(), email.getText().toString(), integerList);
                        }
                        enteringUserActivityPresenter.enteringUser(enteringUserInfo);
                    }else{  //编辑用户
                        EnteringUserInfo enteringUserInfo;
                        if(projectId!=0){
                            // Editing differs from creating only in also sending the user's id and
                            // tenantId and in calling updateUser.
                            enteringUserInfo=new EnteringUserInfo(this.id,tenantId,
                                    name.getText().toString(),
                                    phone.getText().toString(),email.getText().toString(),
                                    integerList,new EnteringUserInfo.MenuPermissionDto(integerList2,projectId,active_time.getText().toString()));
                            if(integerList2.size()==0){
                                T("请至少选择一项权限!");
                                return;
                            }
                        }else {
                            enteringUserInfo = new EnteringUserInfo(this.id,tenantId,
                                    name.getText().toString(), phone.getText().toString(),
                                    email.getText().toString(), integerList);
                        }
                        enteringUserActivityPresenter.updateUser(enteringUserInfo);
                    }
                }else{
                    T(getResources().getString(R.string.please_input_complete_info));
                }
                break;
            case R.id.project_name_view:  //选择项目后会获取到该项目的id
                // The dialog opens only when the list arrives in getProjectInfoSuc, so every tap
                // fetches the list again.
                enteringUserActivityPresenter.getProjectInfo();  //获取项目列表
                break;
            case R.id.time_layout:
                showBottomDialog(DATE);
                break;
        }
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered. It fills the
     * form and stores userCode, id and tenantId, which later permission requests and the update
     * payload use.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(UserManagement userManagement) {
        if(userManagement!=null){  //如果是编辑用户，这里传值过来
            name.setText(userManagement.getUserName());
            phone.setText(userManagement.getUserMobile());
            email.setText(userManagement.getUserEmail());
            this.userCode=userManagement.getUserCode();
            this.id=userManagement.getId();
            this.tenantId=userManagement.getTenantId();
        }
    }


    /**
     * 显示底部弹出框
     * @param flag DATE表示时间选择器，PROJECT表示项目列表
     */
    private void showBottomDialog(int flag) {
        // Each call builds a new BottomDialogUtils and overwrites bottomDialogUtils, so the
        // dismiss calls in onClick and the project item listener act on the latest dialog.
        if(flag==DATE){
            bottomDialogUtils = new BottomDialogUtils(this, R.layout.datepicker_bottom_dialog_layout) {
                @Override
                public void convert(View view, Dialog dialog) {
                    // Kept in a field because onClick reads the chosen date from it when the
                    // confirm button is pressed.
                    date_picker = view.findViewById(R.id.date_picker); // 初始化时间选择器
                    TextView cancel=view.findViewById(R.id.cancel);
                    TextView sure=view.findViewById(R.id.sure);
                    reviseDatePickerColor();  //改变时间选择器的颜色
                    // Both dialog buttons go to this activity's onClick, which tells them apart by
                    // id and then dismisses the dialog.
                    cancel.setOnClickListener(EnteringUserActivity.this);
                    sure.setOnClickListener(EnteringUserActivity.this);
                }
            };
        }else if(flag==PROJECT){
            bottomDialogUtils = new BottomDialogUtils(this, R.layout.recyclerview_bottom_dialog_layout) {
                @Override
                public void convert(View view, Dialog dialog) {
                    bottomRecyclerView = view.findViewById(R.id.recyclerview);
                    TextView cancel=view.findViewById(R.id.cancel);
                    cancel.setOnClickListener(EnteringUserActivity.this);
                    // Reads creatProjectInfoList, which getProjectInfoSuc sets before asking for
                    // this dialog.
                    initDialogBottomAdapter(creatProjectInfoList);
                }
            };
        }
    }

    /**
     *
     * 初始化项目列表弹出框的适配器
     */
    private void initDialogBottomAdapter(List<CreatProjectInfo> companyInfoList) {
        RecyclerViewHeightUtils.setRecyclerViewHeight(this,companyInfoList.size(),bottomRecyclerView);  //根据获取到的数据量动态设置弹出框的高度
        bottom_adapter = new BaseRecyclerAdapter<CreatProjectInfo>(this,companyInfoList, R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder,final List<CreatProjectInfo> list, int position, boolean isScrolling) {
                TextView tv=holder.getView(R.id.tv);
                tv.setText(list.get(position).getPrjName());
                // Only the row whose name equals temp_text gets the main color; every other row is
                // drawn in the light black.
                if(temp_text.equals(list.get(position).getPrjName())){
                    tv.setTextColor(getResources().getColor(R.color.maincolor));
                }else{
                    tv.setTextColor(getResources().getColor(R.color.black_light));
                }
            }
        };
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        bottomRecyclerView.setAdapter(bottom_adapter);
        bottom_adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Row 0 is the placeholder from getProjectInfoSuc and has no project, so it only
                // resets the selection.
                if(position!=0){
                    integerList2.clear();  //菜单权限属于所选项目
                    projectId=creatProjectInfoList.get(position).getId();  //id
                    temp_text=creatProjectInfoList.get(position).getPrjName();
                    enteringUserActivityPresenter.getProjectPermList(creatProjectInfoList.get(position).getId(),userCode);  //根据项目id获取功能权限
                    projectName.setText(creatProjectInfoList.get(position).getPrjName());
                    // The menu-permission grid in this section is filled once
                    // getProjectPermListSuc arrives.
                    lineaLayout.setVisibility(View.VISIBLE);
                }else{  //代表选择“暂不选择”
                    // With projectId 0 a submit omits the menu-permission DTO, so integerList2 is
                    // kept but no longer sent.
                    projectId=0;
                    projectName.setText("暂不选择");
                    temp_text=projectName.getText().toString();  //重新赋值
                    lineaLayout.setVisibility(View.GONE);
                }
                if (bottomDialogUtils == null) {
                    return;
                } else {
                    bottomDialogUtils.dialogDismiss();
                }
            }
        });

    }

    /**
     *
     * 用来改变日期选择框的颜色
     */
    private void reviseDatePickerColor(){
        // Looks up the platform's ids for the date picker's month, day and year spinners by name,
        // finds each spinner inside date_picker, and recolors its divider.
        Resources systemResources = Resources.getSystem();  //获取全局资源
        int monthId = systemResources.getIdentifier("month", "id", "android");  //按默认的设置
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
     * Writes a gray_divide_light ColorDrawable into NumberPicker's private mSelectionDivider field
     * by reflection and redraws the picker; if the field is missing or cannot be set, a warning is
     * logged and the default divider stays.
     */
    private void setNumberPickerDivider(NumberPicker mPicker) {
        final int count = mPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field dividerField = mPicker.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.gray_divide_light));
                dividerField.set(mPicker, colorDrawable);
                mPicker.invalidate();
            } catch (NoSuchFieldException e) {
                Log.w("setNumberPickerTxtClr", e);
            } catch (IllegalAccessException e) {
                Log.w("setNumberPickerTxtClr", e);
            } catch (IllegalArgumentException e) {
                Log.w("setNumberPickerTxtClr", e);
            }
        }
    }

    /**
     * Unregisters from EventBus before the base teardown so a destroyed activity receives no
     * further events.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Serves only the bottom dialogs' cancel and confirm buttons; each click ends by dismissing
     * the current dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Cancel changes nothing and only falls through to the dismiss below.
            case R.id.cancel:
                break;
            case R.id.sure:    //点击这一列的时候会设置相应的时间为日期框里的时间
                // date_picker is set only once the date dialog has been built; until then nothing
                // is written.
                if(date_picker!=null){
                    int year = date_picker.getYear();  //获取年
                    // DatePicker counts months from 0, so index 0 becomes month 1.
                    int month = date_picker.getMonth() + 1;   //获取月
                    int day = date_picker.getDayOfMonth();  //获取日
                    time= InitNumber.setNumber(year) + "-" + InitNumber.setNumber(month) + "-" + InitNumber.setNumber(day);  //设置数字，如01形，06形
                    active_time.setText(time);
                }
                break;
        }
        if (bottomDialogUtils == null) {
            return;
        } else {
            bottomDialogUtils.dialogDismiss();
        }
    }
}
