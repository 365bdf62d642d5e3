/*
 * Lets the user report a fault by choosing a region, a project in that district, a fault level and
 * a text description, then sending it through CreatFaultActivityPresenter. Choosing a region asks
 * the presenter for that district's projects. The answer arrives in queryProjectForCitySuc and is
 * cached in creatProjectInfos, which the project bottom dialog lists. Tapping a row stores
 * projectId and fills the name and number fields, and the level dialog writes one of three texts
 * into levelTv. On submit, initData turns the screen values into a CreatFaultInfo, which is sent
 * only when project, description and grade are all set.
 */
package com.belbeza;

import adapter.BaseRecyclerAdapter;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.citypickerview.widget.CityPicker;

import entity.CreatFaultInfo;
import entity.CreatProjectInfo;

import java.util.List;

import presenter.CreatFaultActivityPresenter;

import util.BottomDialogUtils;
import util.RecycleViewWhiteLightDivider;
import util.RecyclerViewHeightUtils;

import view_interface.CreatFaultInterface;

/*
  故障申报
 */
public class CreatFaultActivity extends BaseAppCompatActivity implements View.OnClickListener, CreatFaultInterface {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.place_tv)
    TextView placeTv;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.project_num_tv)
    TextView projectNumTv;
    @BindView(R.id.repair_content)
    EditText repairContent;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.edit_length)
    TextView editLength;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Built in init with this activity passed twice: once as context and once as the
     * CreatFaultInterface that receives the query and submit results.
     */
    private CreatFaultActivityPresenter creatFaultActivityPresenter;
    /**
     * Projects for the selected district; null until queryProjectForCitySuc runs, and cleared
     * whenever a new region is picked.
     */
    private List<CreatProjectInfo> creatProjectInfos;
    /**
     * Id of the project tapped in the list; it stays 0 until a row is chosen.
     */
    private long projectId;
    private String TAG = "CreatFaultActivity";
    /**
     * The bottom dialog last built by showBottomDialog; the level handler and the project row
     * handler both dismiss through it.
     */
    private BottomDialogUtils bottomDialogUtils;
    /**
     * Recycler view looked up in the project dialog layout; it must be set before initAdapter
     * runs, since initAdapter sizes it and attaches the adapter.
     */
    private RecyclerView bottom_recyclerView;
    /**
     * Project name shown when the dialog opened; the row with the same name is coloured with
     * maincolor to mark the current choice.
     */
    private String temp_text = "";
    private BaseRecyclerAdapter<CreatProjectInfo> adapter;
    private int ITEM_HEIGHT = 51;
    /**
     * Keeps initAdapter from adding a second divider decoration to the same recycler view.
     */
    private boolean isAddDivide = false;
    /**
     * Rebuilt by initData on every submit tap, so values from an earlier failed attempt are not
     * reused.
     */
    private CreatFaultInfo creatFaultInfo;

    @Override
    protected void initContentView() {
        setContentView(R.layout.creat_fault_layout);
    }

    @Override
    protected void init() {
        // The presenter must exist before any click, because region selection and submit both call
        // into it.
        creatFaultActivityPresenter = new CreatFaultActivityPresenter(this, this);
    }

    @Override
    protected void initView() {
        //初始化标题
        title.setText(getResources().getString(R.string.creat_fault_repair));
        //初始化编辑框字符串长度
        editLength.setText(repairContent.getText().length() + "/" + 150);
        // Registered after the initial counter text is set, so the counter reads "0/150" for an
        // empty box and then follows every edit.
        repairContent.addTextChangedListener(textWatcher);
    }

    //监听字符串长度
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length over the fixed 150; for example, 12 typed characters give
            // "12/150". The limit is only displayed here, not enforced.
            editLength.setText(String.valueOf(s.length()) + "/" + 150);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * One handler for the five views wired by the ViewBinding; it branches on the clicked view's
     * id.
     */
    @OnClick({R.id.back, R.id.place, R.id.project_name, R.id.level, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.place:
                //地区选择
                selectAddress();
                break;
            case R.id.project_name:
                // A project list only exists after a region is chosen, so the project dialog is
                // refused until placeTv has text.
                if (placeTv.getText().toString().isEmpty()) {
                    T("请先选择地区");
                } else {
                    showBottomDialog(0);
                }
                break;
            case R.id.level:
                showBottomDialog(1);
                break;
            case R.id.submit:
                //初始化数据
                initData();
                // If any of the three values is still null, initData found missing input and
                // nothing is sent.
                if (creatFaultInfo.getFaultGrade() == null || creatFaultInfo.getProjectId() == null || creatFaultInfo.getFaultDesc() == null) {
                    T(getResources().getString(R.string.please_input_complete_info));
                } else {
                    //调用Presenter 提交申报的故障
                    creatFaultActivityPresenter.CreatFaultInfo(creatFaultInfo);
                    // Disabled so repeated taps can't send the report twice; only
                    // creatFaultInfoFail enables it again, and success finishes the activity.
                    submit.setEnabled(false);
                }
                break;
        }
    }


    //初始化数据
    private void initData() {
        // Project id and description are set together, and only when both the project number and
        // the description are non-empty; if either is blank, both stay null and submit is refused.
        creatFaultInfo = new CreatFaultInfo();
        if (!projectNumTv.getText().toString().equals("") && !repairContent.getText().toString().equals("")) {
            creatFaultInfo.setProjectId(String.valueOf(projectId));
            creatFaultInfo.setFaultDesc(repairContent.getText().toString());
        }
        //转化为后台识别的字段
        if (levelTv.getText().toString().equals("严重")) {
            // Only the exact texts "严重", "一般" and "轻微" map to grades "0", "1" and "2"; any other
            // levelTv text, including empty, leaves the grade null.
            creatFaultInfo.setFaultGrade("0");
        } else if (levelTv.getText().toString().equals("一般")) {
            creatFaultInfo.setFaultGrade("1");
        } else if (levelTv.getText().toString().equals("轻微")) {
            creatFaultInfo.setFaultGrade("2");
        }
    }

    //显示底部弹框
    private void showBottomDialog(final int type) {
        // Type 0 builds the project picker and type 1 the level picker; any other value builds
        // nothing and leaves bottomDialogUtils unchanged.
        if (type == 0) {
            bottomDialogUtils = new BottomDialogUtils(this, R.layout.recyclerview_bottom_dialog_layout) {
                @Override
                public void convert(View v, final Dialog dialogDismiss) {
                    bottom_recyclerView = v.findViewById(R.id.recyclerview);
                    // The recycler view was just looked up again, so the divider flag starts over
                    // for it.
                    isAddDivide = false;
                    TextView cancel = v.findViewById(R.id.cancel);
                    temp_text = projectNameTv.getText().toString();
                    // With no cached projects (query not answered, failed or empty), only a toast
                    // is shown and the list stays unfilled.
                    if (creatProjectInfos == null || creatProjectInfos.size() < 1) {
                        T(getResources().getString(R.string.local_not_have_project));
                    } else {
                        initAdapter(creatProjectInfos);
                    }
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogDismiss();
                        }
                    });
                }
            };
        } else if (type == 1) {
            bottomDialogUtils = new BottomDialogUtils(CreatFaultActivity.this, R.layout.bottom_layout_4) {
                @Override
                public void convert(View v, final Dialog dialogDismiss) {
                    TextView tv1 = v.findViewById(R.id.tv1);
                    TextView tv2 = v.findViewById(R.id.tv2);
                    TextView tv3 = v.findViewById(R.id.tv3);
                    TextView cancel = v.findViewById(R.id.cancel);

                    tv1.setText(getResources().getString(R.string.yanzhong));
                    tv2.setText(getResources().getString(R.string.yiban));
                    tv3.setText(getResources().getString(R.string.qingwei));

                    // The activity's own onClick handles these taps: it sets the level and closes
                    // this dialog.
                    tv1.setOnClickListener(CreatFaultActivity.this);
                    tv2.setOnClickListener(CreatFaultActivity.this);
                    tv3.setOnClickListener(CreatFaultActivity.this);
                    cancel.setOnClickListener(CreatFaultActivity.this);
                }
            };
        }
    }


    /**
     * Receives the level dialog taps. tv1 to tv3 write their level text into levelTv; cancel
     * matches no case but still closes the dialog below.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //故障等级
            case R.id.tv1:
                levelTv.setText(getResources().getString(R.string.yanzhong));
                break;
            case R.id.tv2:
                levelTv.setText(getResources().getString(R.string.yiban));
                break;
            case R.id.tv3:
                levelTv.setText(getResources().getString(R.string.qingwei));
                break;
        }
        if (bottomDialogUtils != null) {
            bottomDialogUtils.dialogDismiss();
        }
    }

    //地区选择
    private void selectAddress() {
        // Builds a province, city and district picker with non-cyclic wheels, seven visible items
        // and a preset starting choice, then shows it before attaching the result listener.
        CityPicker cityPicker = new CityPicker.Builder(this).textSize(14)
                .title(" ")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("北京市")
                .city("北京市")
                .district("昌平区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            // Gets province, city and district in that order. For example, "北京市", "北京市", "昌平区"
            // sets placeTv to "北京市-北京市-昌平区" and queries projects for "昌平区".
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                //为TextView赋值
                placeTv.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
                //清空项目名称
                projectNameTv.setText("");
                projectNumTv.setText("");
                // Dropped so the dialog can't show the previous district's projects while the new
                // query is pending.
                creatProjectInfos = null;
                //根据区去查询项目
                creatFaultActivityPresenter.queryProjectForCity(district.trim());
            }
        });
    }

    @Override
    public void queryProjectForCitySuc(List<CreatProjectInfo> creatProjectInfos) {
        // The list is only stored here; it is shown the next time the project dialog opens.
        this.creatProjectInfos = creatProjectInfos;
    }

    @Override
    public void queryProjectForCityFail(int errorCode, String msg) {
        // Failure is only logged, so creatProjectInfos stays null and the project dialog shows the
        // no-project toast.
        Log.e(TAG, "errorCode == " + errorCode + "== msg == " + msg);
    }

    @Override
    public void creatFaultInfoSuc() {
        //申报成功
        T(getResources().getString(R.string.creat_fault_info_suc));
        finish();
    }

    @Override
    public void creatFaultInfoFail(int errorCode, String msg) {
        T(msg);
        Log.e(TAG, "errorCode == " + errorCode + "== msg == " + msg);
        // Re-enables the button disabled on submit, so the user can correct the input and retry.
        submit.setEnabled(true);
    }


    private void initAdapter(final List<CreatProjectInfo> listBeans) {
        // Sizes the recycler view from the number of projects before the adapter is attached.
        RecyclerViewHeightUtils.setRecyclerViewHeight(this, listBeans.size(), bottom_recyclerView);
        adapter = new BaseRecyclerAdapter<CreatProjectInfo>(this, listBeans, R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<CreatProjectInfo> data, int i, boolean b) {
                TextView name_tv = holder.getView(R.id.tv);
                name_tv.setText(listBeans.get(i).getPrjName());
                // Highlights the row whose name equals temp_text, captured when the dialog opened.
                if (temp_text.equals(data.get(i).getPrjName())) {
                    name_tv.setTextColor(getResources().getColor(R.color.maincolor));
                } else {
                    name_tv.setTextColor(getResources().getColor(R.color.black_light));
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        bottom_recyclerView.setLayoutManager(linearLayoutManager);
        // Without this check, each call on the same recycler view would stack another divider.
        if (!isAddDivide) {
            bottom_recyclerView.addItemDecoration(new RecycleViewWhiteLightDivider(CreatFaultActivity.this, linearLayoutManager.getOrientation(), 1));
            isAddDivide = true;
        }
        bottom_recyclerView.setAdapter(adapter);
        //设置监听事件
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                //项目名称
                projectNameTv.setText(listBeans.get(position).getPrjName());
                //项目ID
                projectId = listBeans.get(position).getId();
                //项目编号
                projectNumTv.setText(String.valueOf(listBeans.get(position).getPrjCode()));

                // Choosing a row closes the dialog; the stored projectId is used by the next
                // initData.
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
            }
        });
    }
}
