/*
 * Shows and edits the working mode of six components of one cabinet. initView reads the cabinet id
 * from shared preferences and asks the presenter to load that cabinet's modes. getWorkModelSuc
 * keeps the returned list and shows each entry's code ("0", "1" or "2") as the auto, stop or hand
 * label on its row. Tapping a row stores its position in i and opens a bottom dialog; the option
 * picked there updates both that row's label and the matching list entry. The confirm view hands
 * the whole list back to the presenter, and a successful save closes the screen.
 */
package com.belbeza;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import entity.WorkModelInfo;

import java.util.List;

import presenter.WorkModeActivityPresenter;

import util.BottomDialogUtils;
import util.SharedPreferencesUtils;

import view_interface.WorkModeActivityInterface;

/*

工作模式

 */

public class WorkModeActivity extends BaseAppCompatActivity implements WorkModeActivityInterface, View.OnClickListener {

    @BindView(R.id.top_tv)
    TextView top_tv;
    @BindView(R.id.top_tv_view)
    View top_tv_view;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.jirebeng_tv)
    TextView jirebengTv;
    @BindView(R.id.huanrebeng_tv)
    TextView huanrebengTv;
    @BindView(R.id.huishuifa_tv)
    TextView huishuifaTv;
    @BindView(R.id.bushuifa_tv)
    TextView bushuifaTv;
    @BindView(R.id.dianjiare_tv)
    TextView dianjiareTv;
    @BindView(R.id.banredai_tv)
    TextView banredaiTv;

    /**
     * Created in init; initView and the confirm click both depend on it already existing.
     */
    private WorkModeActivityPresenter workModeActivityPresenter;
    /**
     * Holds the list from the last successful load and is null until then, which is why onClick
     * checks it before editing an entry.
     */
    private List<WorkModelInfo> workModelInfos;
    /**
     * Holds the most recently built dialog helper; onClick dismisses through it after a choice or
     * a cancel.
     */
    private BottomDialogUtils bottomDialogUtils;

    /**
     * Holds the 1-based position of the last tapped row (1 to 6), or 0 before any tap. onClick
     * uses it to pick the TextView to update and, as i - 1, the list index to edit.
     */
    private int i = 0;//当前点击的tv

    @Override
    protected void initContentView() {
        setContentView(R.layout.work_mode_layout);
    }

    @Override
    protected void init() {
        workModeActivityPresenter = new WorkModeActivityPresenter(this, this);
    }

    /**
     * Relies on init having already created the presenter, because the load request below goes
     * through it.
     */
    @Override
    protected void initView() {

        top_tv.setVisibility(View.VISIBLE);
        top_tv_view.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.work_mode));
        top_tv.setText(getResources().getString(R.string.sure));
        // The id stored under "CabinetId" in the CabinetModel preferences decides which cabinet's
        // modes are requested.
        int cabinetId = new SharedPreferencesUtils(this, Allstatic.CabinetModel).getInt("CabinetId");
        workModeActivityPresenter.getWorkModelInfo(cabinetId);

    }

    /**
     * Each row click records its position before the dialog opens, so the later choice in onClick
     * knows which row it belongs to. The confirm view submits the list as it stands, including
     * every choice made so far.
     */
    @OnClick({R.id.back, R.id.jirebeng, R.id.huanrebeng, R.id.huishuifa, R.id.bushuifa, R.id.dianjiare, R.id.banredai, R.id.top_tv_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jirebeng:
                i = 1;
                showBottomDialog();
                break;
            case R.id.huanrebeng:
                i = 2;
                showBottomDialog();
                break;
            case R.id.huishuifa:
                i = 3;
                showBottomDialog();
                break;
            case R.id.bushuifa:
                i = 4;
                showBottomDialog();
                break;
            case R.id.dianjiare:
                i = 5;
                showBottomDialog();
                break;
            case R.id.banredai:
                i = 6;
                showBottomDialog();
                break;
            case R.id.top_tv_view:
                workModeActivityPresenter.setWorkModelInfo(workModelInfos);
                break;
        }
    }

    /**
     * Builds a fresh dialog helper on every row tap and replaces the previous reference. The three
     * options get the auto, stop and hand labels, and they and cancel all report to this
     * activity's onClick.
     */
    private void showBottomDialog() {
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.bottom_layout_4) {
            @Override
            public void convert(View view, Dialog dialog) {
                TextView tv1 = view.findViewById(R.id.tv1);
                TextView tv2 = view.findViewById(R.id.tv2);
                TextView tv3 = view.findViewById(R.id.tv3);
                TextView cancel = view.findViewById(R.id.cancel);
                tv1.setText(WorkModeActivity.this.getResources().getString(R.string.auto));
                tv2.setText(WorkModeActivity.this.getResources().getString(R.string.stop));
                tv3.setText(WorkModeActivity.this.getResources().getString(R.string.hand));
                tv1.setOnClickListener(WorkModeActivity.this);
                tv2.setOnClickListener(WorkModeActivity.this);
                tv3.setOnClickListener(WorkModeActivity.this);
                cancel.setOnClickListener(WorkModeActivity.this);
            }
        };

    }

    /**
     * Scratch values for a single choice: the label to show and the code written into the list.
     * The codes are "0" for auto, "1" for stop and "2" for hand, the same mapping getWorkModelSuc
     * uses when reading.
     */
    private String temp_text = "";
    private String temp_value;

    /**
     * Handles the dialog buttons. For example, after the third row is tapped (i = 3), choosing tv3
     * puts the hand label into huishuifaTv, sets the value of list index 2 to "2" and dismisses
     * the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                temp_text = getResources().getString(R.string.auto);
                temp_value = "0";
                break;
            case R.id.tv2:
                temp_text = getResources().getString(R.string.stop);
                temp_value = "1";
                break;
            case R.id.tv3:
                temp_text = getResources().getString(R.string.hand);
                temp_value = "2";
                break;
            default:
                // cancel: close the dialog without changing the mode
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
                return;
        }
        if (i == 1) {
            jirebengTv.setText(temp_text);
        } else if (i == 2) {
            huanrebengTv.setText(temp_text);
        } else if (i == 3) {
            huishuifaTv.setText(temp_text);
        } else if (i == 4) {
            bushuifaTv.setText(temp_text);
        } else if (i == 5) {
            dianjiareTv.setText(temp_text);
        } else if (i == 6) {
            banredaiTv.setText(temp_text);
        }
        if (workModelInfos != null) {
            // Edits by list position i - 1, so the list has to hold the rows in on-screen order.
            // For example, i = 6 edits index 5.
            workModelInfos.get(i - 1).setValue(temp_value);
        }
        // Only the label is reset; temp_value is left as it is, but every path that reaches this
        // point has just assigned it.
        temp_text = "";
        if (bottomDialogUtils != null) {
            bottomDialogUtils.dialogDismiss();
        }
    }


    /**
     * Stores the list for later edits and submission, then paints each row from its entry. The row
     * is chosen by getOrder(), from 0 to 5, and not by position in the list. An order outside 0 to
     * 5, or a value other than "0", "1" or "2", leaves the row's text unchanged.
     */
    @Override
    public void getWorkModelSuc(List<WorkModelInfo> workModelInfos) {
        this.workModelInfos = workModelInfos;
        for (WorkModelInfo info : workModelInfos) {
            switch (info.getOrder()) {
                case 0:
                    switch (info.getValue()) {
                        case "0":
                            jirebengTv.setText(getResources().getString(R.string.auto));
                            break;
                        case "1":
                            jirebengTv.setText(getResources().getString(R.string.stop));
                            break;
                        case "2":
                            jirebengTv.setText(getResources().getString(R.string.hand));
                            break;
                    }

                    break;
                case 1:
                    switch (info.getValue()) {
                        case "0":
                            huanrebengTv.setText(getResources().getString(R.string.auto));
                            break;
                        case "1":
                            huanrebengTv.setText(getResources().getString(R.string.stop));
                            break;
                        case "2":
                            huanrebengTv.setText(getResources().getString(R.string.hand));
                            break;
                    }
                    break;
                case 2:
                    switch (info.getValue()) {
                        case "0":
                            huishuifaTv.setText(getResources().getString(R.string.auto));
                            break;
                        case "1":
                            huishuifaTv.setText(getResources().getString(R.string.stop));
                            break;
                        case "2":
                            huishuifaTv.setText(getResources().getString(R.string.hand));
                            break;
                    }

                    break;
                case 3:
                    switch (info.getValue()) {
                        case "0":
                            bushuifaTv.setText(getResources().getString(R.string.auto));
                            break;
                        case "1":
                            bushuifaTv.setText(getResources().getString(R.string.stop));
                            break;
                        case "2":
                            bushuifaTv.setText(getResources().getString(R.string.hand));
                            break;
                    }

                    break;
                case 4:
                    switch (info.getValue()) {
                        case "0":
                            dianjiareTv.setText(getResources().getString(R.string.auto));
                            break;
                        case "1":
                            dianjiareTv.setText(getResources().getString(R.string.stop));
                            break;
                        case "2":
                            dianjiareTv.setText(getResources().getString(R.string.hand));
                            break;
                    }

                    break;
                case 5:
                    switch (info.getValue()) {
                        case "0":
                            banredaiTv.setText(getResources().getString(R.string.auto));
                            break;
                        case "1":
                            banredaiTv.setText(getResources().getString(R.string.stop));
                            break;
                        case "2":
                            banredaiTv.setText(getResources().getString(R.string.hand));
                            break;
                    }

                    break;
            }
        }
    }

    /**
     * Passes a fixed message to T; code and msg are not used.
     */
    @Override
    public void getWorkModelFail(int code, String msg) {
        T("工作模式数据获取失败");
    }

    /**
     * A successful save closes the screen. On failure setWorkModelFail runs instead and the screen
     * stays open with its edits, so confirming again resubmits the same list.
     */
    @Override
    public void setWorkModelSuc() {
        finish();
    }

    @Override
    public void setWorkModelFail(int code, String msg) {
        T("工作模式设置失败,请重试");
    }


}
