/*
 * Control panel for one cabinet. A four-column grid shows readings and a three-column grid holds
 * six on/off switches, and both are updated from message strings passed to setMessage. Tapping a
 * switch maps its position to a standard code and sends a SetValue through the presenter. On
 * success a loading dialog with a timeout appears, live redraws are paused (isRefresh), and five
 * seconds later a Handler message redraws from the latest message and resumes live updates. On
 * failure the tapped switch is flipped back. Timers post to the Handler so that views are touched
 * only on its looper thread, and onDestroy cancels timers and queued messages.
 */
package fragment.projectinfofragment.moreFragment;

import adapter.BaseRecyclerAdapter;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import base.Allstatic;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

import control.Loading_view;
import control.SwitchButton;

import entity.CreatProjectInfo;
import entity.HandAutoModel;
import entity.ParameterContent;
import entity.SetValue;
import entity.WebSocketItemInfo4;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.OperationPanelFragmentPresenter;

import service.service_interface.IGetMessageCallBack;

import view_interface.OperationPanelFragmentInterface;

/**
 * 操作面板
 */

public class OperationPanelFragment extends BaseFragment implements IGetMessageCallBack, OperationPanelFragmentInterface {


    @BindView(R.id.shuixiangwendu)
    TextView shuixiangwendu;
    @BindView(R.id.shuixiangshuiwei)
    TextView shuixiangshuiwei;
    @BindView(R.id.top_recyclerview)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottom_recyclerview)
    RecyclerView bottomRecyclerview;

    /**
     * Rebuilt whenever showTopRecyclerview is called; its cells show "--" until updateView writes
     * real values.
     */
    private BaseRecyclerAdapter<ParameterContent> topAdapter;
    /**
     * RecyclerView 适配器
     */
    private BaseRecyclerAdapter<HandAutoModel> bottomAdapter;
    /**
     * 标准码
     */
    private int standCode;
    /**
     * 项目id
     */
    private long projectId;
    /**
     * 项目编码
     */
    private String prjCode;
    /**
     * Set in init by casting the host activity; cabinetId is read from it for every switch
     * command.
     */
    private ProjectInfoActivity projectInfoActivity;
    private WebSocketItemInfo4 webSocketItemInfo4;
    /**
     * The last switch the user tapped, or null before any tap; setSwtichFail flips this one back.
     */
    private SwitchButton switchbutton;
    private Loading_view mDialog;
    /**
     * Timeout timer for the loading dialog: showProgressDialog replaces it and hideProgressDialog
     * cancels it.
     */
    private Timer timer;
    /**
     * One-shot timer that ends the five-second pause after a successful switch command.
     */
    private Timer refreshTimer;
    private OperationPanelFragmentPresenter operationPanelFragmentPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.operation_panel_fragment_layout;
    }

    @Override
    protected void init() {
        //注冊
        EventBus.getDefault().register(this);
        // register above can deliver the sticky event at once, and onEvent may already have
        // created the presenter; the null check keeps a single instance.
        if (operationPanelFragmentPresenter == null) {
            operationPanelFragmentPresenter = new OperationPanelFragmentPresenter(getContext(), this);
        }
        // The cast assumes the host is ProjectInfoActivity, and a different host throws
        // ClassCastException here.
        projectInfoActivity = (ProjectInfoActivity) getActivity();
    }

    @Override
    protected void initView(View view) {
        /**显示操作面板的效果**/
        operationPanelFragmentPresenter.showView();
    }

    @Override
    protected void initEvents() {

    }

    /**
     * 创建项目传递过来的值
     *
     * @param creatProjectInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        // A null event leaves projectId and prjCode unchanged.
        if (creatProjectInfo != null) {
            projectId = creatProjectInfo.getId();
            prjCode = creatProjectInfo.getPrjCode();
            // This covers the case where the event arrives during register in init, before init's
            // own null check runs.
            if (operationPanelFragmentPresenter == null) {
                operationPanelFragmentPresenter = new OperationPanelFragmentPresenter(getContext(), this);
            }
        }
    }

    @Override
    public void showTopRecyclerview(List<ParameterContent> parameterContentList) {
        initTopAdapter(parameterContentList);
        // Four columns, so the four readings written by updateView fill one row.
        initRecyclerview(topRecyclerView, topAdapter, 4);

    }

    /**
     * RecyclerView 适配器
     *
     * @param parameterContentList
     */
    private void initTopAdapter(List<ParameterContent> parameterContentList) {
        topAdapter = new BaseRecyclerAdapter<ParameterContent>(getContext(), parameterContentList, R.layout.operation_panel_fragment_top_item_layout) {
            // The title comes from the list captured when the adapter was built; content starts as
            // "--" and is overwritten by updateView.
            @Override
            public void convert(BaseRecyclerHolder holder, List<ParameterContent> list, int position, boolean isScrolling) {
                /**标题*/
                holder.setText(R.id.title, parameterContentList.get(position).getTitle());
                /**内容*/
                holder.setText(R.id.content, "--");
            }
        };
    }

    @Override
    public void showBottomRecyclerview(List<HandAutoModel> handAutoModels) {
        initBottomAdapter(handAutoModels);
        // Three columns give two rows for the six switches, which is why the divider test uses
        // position % 3.
        initRecyclerview(bottomRecyclerview, bottomAdapter, 3);
    }

    /**
     * value is not used. The order matters: isRefresh goes false first, so messages arriving
     * during the wait close the dialog but do not redraw.
     */
    @Override
    public void setSwtichSuc(Integer value) {
        /** 设置不需要刷新界面值 **/
        isRefresh = false;
        /** 请求获取数据超时设置 **/
        showProgressDialog();
        // Cancelling any earlier pending refresh leaves only one redraw scheduled, five seconds
        // after the latest success.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        refreshTimer = new Timer();
        // 5秒后刷新界面
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer thread, so the redraw is handed to the Handler
                // instead of touching views here.
                handler.sendEmptyMessage(REFRESH_VIEW);
            }
        }, 5 * 1000);
    }

    @Override
    public void setSwtichFail(int errorCode, String errorMsg) {
        // The tap already changed the switch's state, so on failure that state is reversed; a null
        // switchbutton means nothing was tapped yet.
        if (switchbutton != null) {
            if (switchbutton.isOpen()) {
                switchbutton.close();
            } else {
                switchbutton.open();
            }
        }
        T(getString(R.string.operation_fail));
    }

    /**
     * RecyclerView 适配器
     *
     * @param handAutoModels
     */
    private void initBottomAdapter(List<HandAutoModel> handAutoModels) {
        bottomAdapter = new BaseRecyclerAdapter<HandAutoModel>(getContext(), handAutoModels, R.layout.mine_recyclerview_layout) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void convert(BaseRecyclerHolder holder, List<HandAutoModel> list, int position, boolean isScrolling) {
                // Looked up for every bind because the view holder may be recycled.
                SwitchButton switchView = holder.getView(R.id.switchButton);
                /**标题*/
                holder.setText(R.id.title, handAutoModels.get(position).getTitle());
                /**图标*/
                holder.setImageResource(R.id.icon, handAutoModels.get(position).getStop_icon());
                /**分割线*/
                View divide = holder.getView(R.id.divide);
                // Positions 2 and 5 are the last cells of each three-column row, so their divider
                // is hidden.
                if (position % 3 == 2) {
                    divide.setVisibility(View.GONE);
                }
                // For this one fixed userMobile value no click listener is attached, so the
                // switches send nothing.
                if (!Allstatic.userMobile.equals("13811111111")) {
                    /**切换开关*/
                    switchView.setOnclickLisener(new SwitchButton.OnclickLisener() {
                        @Override
                        public void setOnclickLisener(SwitchButton switchButton) {
                            // Remembering the tapped switch lets setSwtichFail revert it later.
                            switchbutton = switchButton;
                            // Each position maps to a fixed standard code, for example position 2
                            // to code 3 and position 4 to code 5; a position outside 0–5 keeps the
                            // previous standCode.
                            switch (position) {
                                case 0: {//沉水泵1
                                    /**
                                     * 标准码 7
                                     */
                                    standCode = 7;
                                }
                                break;
                                case 1: {//沉水泵2
                                    /**
                                     * 标准码 6
                                     */
                                    standCode = 6;
                                }
                                break;
                                case 2: {//排风扇1
                                    /**
                                     * 标准码 3
                                     */
                                    standCode = 3;
                                }
                                break;
                                case 3: {//排风扇2
                                    /**
                                     * 标准码 2
                                     */
                                    standCode = 2;
                                }
                                break;
                                case 4: {//加热器2
                                    /**
                                     * 标准码 5
                                     */
                                    standCode = 5;
                                }
                                break;
                                case 5: {//加热器1
                                    /**
                                     * 标准码 4
                                     */
                                    standCode = 4;
                                }
                                break;
                            }
                            SetValue setValue;
                            // The switch already shows its new state: open sends 1 and closed
                            // sends 0, so opening position 0 sends SetValue(cabinetId, 1, 7).
                            if (switchbutton.isOpen()) {
                                // 为1时开起， 为0时关闭
                                setValue = new SetValue(projectInfoActivity.cabinetId, 1, standCode);
                            } else {
                                setValue = new SetValue(projectInfoActivity.cabinetId, 0, standCode);
                            }
                            // 设置
                            operationPanelFragmentPresenter.setSwitch(setValue);
                        }
                    });
                }
            }
        };
    }

    /**
     * 设置RecyclerView
     *
     * @param recyclerView
     * @param adapter
     * @param num          行的列数
     */
    private void initRecyclerview(RecyclerView recyclerView, BaseRecyclerAdapter adapter, int num) {

        // 声明一个GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), num);
        // A new GridLayoutManager with num columns is created on each call, since a RecyclerView
        // cannot share one manager with another.
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Log tag field; setMessage logs under its own tag string instead.
     */
    private String TAG = "OperationPanelFragment";
    /**
     * Latest accepted message; the delayed REFRESH_VIEW redraws from it, not from the message that
     * triggered the pause.
     */
    private String message = "";

    @Override
    public void setMessage(String message) {
        Log.e("ltx_operation", message);
        // Messages containing either marker are dropped completely: they are not stored, do not
        // close the dialog and do not redraw.
        if (!message.contains("WriteParamID") && !message.contains("ReadParams")) {
            this.message = message;
            // Any other message ends the wait and cancels the timeout, even while redraws are
            // paused.
            hideProgressDialog();
            // During the five-second pause the message is stored but not drawn.
            if (isRefresh) {
                updateView(message);
            }
        }
    }


    /**
     * 声明消息 常量
     */
    private final int MQTT_TIMEOUT = 0;
    /**
     * 修改界面常量
     */
    private final int REFRESH_VIEW = 1;
    /**
     * Cleared by setSwtichSuc and set again after the delayed redraw.
     */
    private boolean isRefresh = true;

    /**
     * 声明消息
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the looper of the thread that built the fragment, where views may be
            // touched.
            switch (msg.what) {
                // On timeout the dialog closes and a failure message is shown; the switch is not
                // reverted on this path.
                case MQTT_TIMEOUT: {
                    hideProgressDialog();
                    T(getString(R.string.operation_fail));
                }
                break;
                case REFRESH_VIEW: {//修改数据
                    // The view is redrawn before live updates resume, so the stored message is
                    // drawn once and later ones are drawn as they arrive.
                    updateView(message);

                    isRefresh = true;
                }
                break;
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // here.
            return false;
        }
    });

    /**
     * 修改界面显示值
     *
     * @param message
     */
    private void updateView(String message) {

        // Gson throws on malformed JSON, and the exception reaches setMessage's caller or the
        // Handler.
        webSocketItemInfo4 = new Gson().fromJson(message, WebSocketItemInfo4.class);

        // The bound view fields are null once the view is unbound, so a late message does nothing.
        if (webSocketItemInfo4 == null || shuixiangwendu == null || shuixiangshuiwei == null || topRecyclerView == null || bottomRecyclerview == null)
            return;

        /**水箱温度*/
        shuixiangwendu.setText(webSocketItemInfo4.getT2());
        /**水箱水位*/
        shuixiangshuiwei.setText(webSocketItemInfo4.getW1());

        // Children are addressed by index, which matches item position as long as the grid shows
        // its items from the first one.
        for (int i = 0; i < topRecyclerView.getChildCount(); i++) {
            TextView content = topRecyclerView.getChildAt(i).findViewById(R.id.content);
            switch (i) {
                case 0: {//池温度 T1
                    content.setText(webSocketItemInfo4.getT1() + "℃");
                }
                break;
                case 1: {//风温度 T3
                    content.setText(webSocketItemInfo4.getT3() + "℃");
                }
                break;
                case 2: {//气候室温度T4
                    content.setText(webSocketItemInfo4.getT4() + "℃");
                }
                break;
                case 3: {//气候室湿度 T5
                    content.setText(webSocketItemInfo4.getT5() + "℃");
                }
                break;
                default:
                    break;
            }
        }
        // Index 0–5 follows the same order as the standard-code mapping in the bottom adapter.
        for (int i = 0; i < bottomRecyclerview.getChildCount(); i++) {
            // 输出，开，关
            SwitchButton switchButton = bottomRecyclerview.getChildAt(i).findViewById(R.id.switchButton);
            switch (i) {
                case 0: {//沉水泵1
                    //前两小时沉水泵开关状态
                    if (webSocketItemInfo4.getP3().equals("1") || webSocketItemInfo4.getP4().equals("1")) {//P3、P4
                        switchButton.open();
                    } else {
                        switchButton.close();
                    }
                }
                break;
                case 1: {//沉水泵2
                    //后两小时沉水泵开关状态
                    if (webSocketItemInfo4.getP1().equals("1") || webSocketItemInfo4.getP2().equals("1")) {//p1 p2
                        switchButton.open();
                    } else {
                        switchButton.close();
                    }
                }
                break;
                case 2: {//排风扇1
                    // Each of the remaining switches follows a single flag, where "1" means open
                    // and anything else means closed.
                    if (webSocketItemInfo4.getE1().equals("1")) {
                        switchButton.open();
                    } else {
                        switchButton.close();
                    }
                }
                break;
                case 3: {//排风扇2
                    if (webSocketItemInfo4.getE2().equals("1")) {
                        switchButton.open();
                    } else {
                        switchButton.close();
                    }
                }
                break;
                case 4: {//加热器2

                    if (webSocketItemInfo4.getEh2().equals("1")) {
                        switchButton.open();
                    } else {
                        switchButton.close();
                    }
                }
                break;
                case 5: {//加热器1

                    if (webSocketItemInfo4.getEh1().equals("1")) {
                        switchButton.open();
                    } else {
                        switchButton.close();
                    }
                }
                break;
            }

        }
    }

    /**
     * 显示请求进程条
     */
    private void showProgressDialog() {
        // An earlier timeout is cancelled and any visible dialog is closed, so at most one dialog
        // and one timeout exist at a time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new Loading_view(getContext(), R.style.CustomDialog);
        mDialog.show();
        // Allstatic.MQTTTIMEOUT is the delay in milliseconds; the local copy lets the task cancel
        // its own timer even after the field holds a newer one.
        final Timer timeoutTimer = new Timer();
        timer = timeoutTimer;
        // 超时后提示操作失败
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timeout is handed to the Handler so that the dialog is closed on its looper
                // thread.
                handler.sendEmptyMessage(MQTT_TIMEOUT);
                timeoutTimer.cancel();//只结束这一个定时器,字段只在主线程改
            }
        }, Allstatic.MQTTTIMEOUT);
    }

    /**
     * 隐藏进程条
     */
    private void hideProgressDialog() {
        // Both steps are guarded, so this can be called when no dialog or timer exists.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        /** 离开后不再等待超时和刷新 **/
        hideProgressDialog();
        // Stops a pending delayed redraw; the field itself is not cleared.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // Drops any timeout or refresh message already queued by a timer, so none reaches the
        // views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
