/*
 * Runs the device-binding step of project creation. It lists the DTUs in the host activity's
 * shared creatProjectInfo, each with a nested list of the controllers whose beDtuCode matches its
 * dtuCode, and lets the user add or delete them. Adding goes through a bottom dialog that posts
 * creatProjectInfo as a sticky EventBus event before opening the add activity, and onResume
 * rebuilds the list. Deletes are confirmed in an AlertDialog that edits creatProjectInfo directly.
 * Next checks every DTU, copies the name and address from baseInfoFragment, then creates or
 * updates the project.
 */
package fragment.createproject;

import adapter.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.AddCabinetActivity;
import com.belbeza.AddDtuActivity;
import com.belbeza.CreateProjectActivity;
import com.belbeza.R;

import control.RecyclerScrollView;

import entity.CreatProjectInfo;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import presenter.BindDeviceFragmentPresenter;

import util.BottomDialogUtils;
import util.SlideRecylerViewRemoveUtil;

import view_interface.BindDeviceFragmentInterface;

/**
 * 绑定设备
 */

public class BindDeviceFragment extends BaseFragment implements BindDeviceFragmentInterface ,View.OnClickListener{
    /**
     * Cast from getActivity in init; its creatProjectInfo is the one model that every handler here
     * reads and edits.
     */
    private CreateProjectActivity createProjectActivity;
    private BindDeviceFragmentPresenter bindDeviceFragmentPresenter;
    private BottomDialogUtils bottomDialogUtils;
    private BaseRecyclerAdapter<CreatProjectInfo.BindDTUBean> slideAdapter;
    /**
     * Holds only the inner adapter built most recently, because initItemAdapter reassigns it each
     * time a DTU row is bound.
     */
    private BaseRecyclerAdapter<CreatProjectInfo.BindCABBean> itemAdapter;
    @BindView(R.id.scrollview)
    RecyclerScrollView scrollView;
    @BindView(R.id.next)
    Button next;
    // 可侧滑删除的dtu列表
    @BindView(R.id.slide_recyclerview)
    RecyclerView slideRecyclerView;

    /**
     * Assigned just before show and cleared by either button, so the positive handler can dismiss
     * it.
     */
    private AlertDialog alertDialog;
    // 如果当前项目没有绑定设备，提示用户进行添加
    @BindView(R.id.not_bind_tv)
    TextView notBindTv;
    /**
     * These record the row of the last delete tap, because the confirm handler runs later:
     * temp_dtuCode and temp_bindDtuBean for a DTU, temp_bindCabBean for a controller.
     */
    private String temp_dtuCode;
    private CreatProjectInfo.BindCABBean temp_bindCabBean;
    private CreatProjectInfo.BindDTUBean temp_bindDtuBean;

    @Override
    protected int getContentViewId() {
        return R.layout.bind_device_fragment;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void init() {
        // Unchecked cast: a host other than CreateProjectActivity makes this throw
        // ClassCastException.
        createProjectActivity = (CreateProjectActivity) getActivity();

        bindDeviceFragmentPresenter = new BindDeviceFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initEvents() {
        // 滑动控制,解决点击事件冲突问题
        SlideRecylerViewRemoveUtil.SlideRecyclerviewScrollUtil(slideRecyclerView, scrollView);
    }


    @OnClick({R.id.add,R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add://添加DTU设备，或者添加控制器
                showBottomDialog();
                break;
            case R.id.next:
                // 如果当前DTU下面没有绑定控制器进行提示
                for (CreatProjectInfo.BindDTUBean bindDTUBean : createProjectActivity.creatProjectInfo.getBindDTU()) {
                    // Any DTU with an empty bindCAB list stops the submit before fields are copied
                    // or a request is made; with no DTUs at all the loop lets it through.
                    if(bindDTUBean.getBindCAB().size() == 0) {
                        T("有DTU设备下未添加控制器,请添加!");
                        return;
                    }
                }
                // 取出工程信息和基础信息保存到creatProjectInfo中
                createProjectActivity.creatProjectInfo.setPrjName( createProjectActivity.createProjectPresenter.baseInfoFragment.projectName.getText().toString());
                createProjectActivity.creatProjectInfo.setPrjDetailedAddress(createProjectActivity.createProjectPresenter.baseInfoFragment.detailLocation.getText().toString());

                if(createProjectActivity.isUpdate) {
                    createProjectActivity.createProjectPresenter.updateProject(createProjectActivity.creatProjectInfo);
                } else {
                    createProjectActivity.createProjectPresenter.createProject(createProjectActivity.creatProjectInfo);
                }
                break;
        }
    }

    private void showBottomDialog() {

        // Each call builds a new dialog and keeps it in bottomDialogUtils so onClick can dismiss
        // it; cancel, add DTU and add cabinet all route to this fragment's onClick.
        bottomDialogUtils = new BottomDialogUtils(createProjectActivity, R.layout.adddtuorcabinet_bottom_layout) {
            @Override
            public void convert(View view, Dialog dialog) {
                View cancelTv = view.findViewById(R.id.cancel);
                View addDTUView = view.findViewById(R.id.addDtu);
                View cabinetView = view.findViewById(R.id.addCabinet);
                addDTUView.setOnClickListener(BindDeviceFragment.this);
                cabinetView.setOnClickListener(BindDeviceFragment.this);
                cancelTv.setOnClickListener(BindDeviceFragment.this);

            }
        };
    }

    // 初始化dtu适配器
    private void initSlideRecyclerview(List<CreatProjectInfo.BindDTUBean> bindDTUBeans) {
        // The adapter gets the same list object as creatProjectInfo's BindDTU, so removing a DTU
        // from that list and notifying drops its row.
        slideAdapter = new BaseRecyclerAdapter<CreatProjectInfo.BindDTUBean>(getContext(),bindDTUBeans,R.layout.slide_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<CreatProjectInfo.BindDTUBean> data, final int position, boolean isScrolling) {
                holder.setText(R.id.dtu_name,data.get(position).getDtuCode());

                TextView deleteTv = holder.getView(R.id.tv_delete);
                final RecyclerView itemRecycler= holder.getView(R.id.item_recyclerview);
                ConstraintLayout constraintLayout = holder.getView(R.id.content_layout);
                final RecyclerView itemRecyclerview = holder.getView(R.id.item_recyclerview);
                final TextView click_arrow = holder.getView(R.id.click_arrow);
                // 每次加进来时先清空一下DTU绑定的控制器
                bindDTUBeans.get(position).getBindCAB().clear();
                // 循环主界面存储的绑定信息，把和此item的dtu绑定的控制器取出来
                for (CreatProjectInfo.BindCABBean bindCABBean:createProjectActivity.creatProjectInfo.getBindCAB())  {
                    if(bindCABBean.getBeDtuCode().equals(bindDTUBeans.get(position).getDtuCode()))
                        bindDTUBeans.get(position).getBindCAB().add(bindCABBean);
                }
                // 初始化控制器的recyclerview,(内嵌recyclerview，把绑定的控制器，放到此item中recyclerview上)
                initItemAdapter(itemRecycler,bindDTUBeans.get(position).getBindCAB());
                // 点击每项显示隐藏
                constraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While expanded the arrow is rotated to 90 degrees; collapsed it returns
                        // to 0.
                        if(itemRecyclerview.getVisibility() == View.GONE){
                            itemRecyclerview.setVisibility(View.VISIBLE);
                            click_arrow.setRotation(90);
                        } else {
                            itemRecyclerview.setVisibility(View.GONE);
                            click_arrow.setRotation(0);
                        }
                    }
                });
                // item的dtu的删除事件
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 记录当前点击的是哪个
                        temp_dtuCode = data.get(position).getDtuCode();
                        temp_bindDtuBean = data.get(position);
                        initAlerDialog("dtu");
                    }
                });
            }
        };

        slideRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        slideRecyclerView.setAdapter(slideAdapter);
    }


    // 内嵌的recyclerview的适配器,存放绑定的控制器
    private void initItemAdapter(RecyclerView recyclerView,List<CreatProjectInfo.BindCABBean> bindCAB) {
         // A new adapter is built for each DTU row over that row's bindCAB and stored in
         // itemAdapter, overwriting the previous one.
         itemAdapter = new BaseRecyclerAdapter<CreatProjectInfo.BindCABBean>(getContext(),bindCAB,R.layout.dtu_item_layout2) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<CreatProjectInfo.BindCABBean> data, final int position, boolean isScrolling) {
                TextView deleteTv = holder.getView(R.id.tv_delete);
                holder.setText(R.id.dtu_name,bindCAB.get(position).getCabinetTypeName());
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 记录一下当前点击的是哪一个
                        temp_bindCabBean = bindCAB.get(position);
                        initAlerDialog("cabinet");
                    }
                });


            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(itemAdapter);
    }


    @Override
    public void onClick(View view) {
        // A sticky CreatProjectInfo left from an earlier tap is removed on every click, cancel
        // included, so only the current creatProjectInfo gets posted for the add activity.
        CreatProjectInfo creatProjectInfo = EventBus.getDefault().getStickyEvent(CreatProjectInfo.class);
        if (creatProjectInfo != null) EventBus.getDefault().removeStickyEvent(creatProjectInfo);
        switch (view.getId()) {
            case R.id.addDtu:
                EventBus.getDefault().postSticky(createProjectActivity.creatProjectInfo);
                Pop(AddDtuActivity.class);
                break;
            case R.id.addCabinet:
                EventBus.getDefault().postSticky(createProjectActivity.creatProjectInfo);
                Pop(AddCabinetActivity.class);
                break;
            default:break;
        }
        if(bottomDialogUtils != null) bottomDialogUtils.dialogDismiss();
    }


    @Override
    public void onResume() {
        super.onResume();
        // 当前项目中没有dtu设备时显示提示，否则显示recyclerview
        if(createProjectActivity.creatProjectInfo.getBindDTU().size() == 0) {
            notBindTv.setVisibility(View.VISIBLE);
        } else {
            notBindTv.setVisibility(View.GONE);
            initSlideRecyclerview(createProjectActivity.creatProjectInfo.getBindDTU());
        }
    }

    /**
     * type "dtu" means a DTU delete; any other value is handled as a controller delete.
     */
    private void initAlerDialog(final String type) {
        alertDialog =null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        if(type.equals("dtu")) {
            builder.setMessage("确定删除此设备吗?");
        } else {
            builder.setMessage("确定删除此控制器吗?");
        }

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // alertDialog is assigned before show at the end of this method, so it is set by
                // the time this button fires.
                alertDialog.dismiss();
                alertDialog = null;
                if(type.equals("dtu")) {
                    //1、删除dtu
                    createProjectActivity.creatProjectInfo.getBindDTU().remove(temp_bindDtuBean);
                    //2、删除此dtu绑定的控制器
                    if(createProjectActivity.creatProjectInfo.getBindCAB().size() != 0 ) {
                        Iterator<CreatProjectInfo.BindCABBean> iter = createProjectActivity.creatProjectInfo.getBindCAB().iterator();
                        while (iter.hasNext()) {
                            CreatProjectInfo.BindCABBean bindCABBean = iter.next();
                            if(bindCABBean.getBeDtuCode().equals(temp_dtuCode)) {
                                iter.remove();
                            }
                        }
                    }
                    //3、当前项目中没有dtu设备时显示提示
                    if(createProjectActivity.creatProjectInfo.getBindDTU().size() == 0) {
                        notBindTv.setVisibility(View.VISIBLE);
                    }
                    slideAdapter.notifyDataSetChanged();
                } else {
                    // 删除此控制器
                    createProjectActivity.creatProjectInfo.getBindCAB().remove(temp_bindCabBean);
                    // Notifying the outer adapter rebinds each DTU row, whose convert clears and
                    // refills its bindCAB from creatProjectInfo, which is what drops the removed
                    // controller from its nested list.
                    slideAdapter.notifyDataSetChanged();
                    itemAdapter.notifyDataSetChanged();
                }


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
}
