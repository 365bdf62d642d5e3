/*
 * Shows energy totals for the project's cabinet over a day, month or year, both as two text
 * figures from the presenter and as a chart page in a WebView. model picks the period, and each
 * period keeps its own offset counter (date_day_tag, date_month_tag, date_year_tag) that the
 * previous and next buttons move and DateUtils.getDateNoWeek turns into the shown date text. When
 * the date or period changes and the activity's cabinetId is nonzero, the date text, cabinetId and
 * model go to the presenter and into the page URL, which reuses the headers built once in
 * initWebView. A bottom dialog with wheel pickers lets the user jump to a date; its confirm and
 * cancel buttons come back through onClick.
 */
package fragment.projectinfofragment.mgd_fragment;

import android.app.Dialog;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import base.Allstatic;
import base.App;
import base.BaseAppCompatActivity;
import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.wheelpicker.WheelPicker;
import com.itheima.wheelpicker.widgets.WheelDayPicker;
import com.itheima.wheelpicker.widgets.WheelMonthPicker;
import com.itheima.wheelpicker.widgets.WheelYearPicker;
import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

import entity.CreatProjectInfo;
import entity.MgdProjectInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.MgdEnergyFragmentPresenter;

import util.BottomDialogUtils;
import util.DateUtils;
import util.InitNumber;

import view_interface.MgdEnergyFragmentInterface;

public class MgdEnergyFragment extends BaseFragment implements MgdEnergyFragmentInterface, View.OnClickListener {

    @BindView(R.id.gongzuoshichang)
    TextView gongzuoshichang;
    @BindView(R.id.zongdianliang)
    TextView zongdianliang;
    @BindView(R.id.day)
    RadioButton day;
    @BindView(R.id.month)
    RadioButton month;
    @BindView(R.id.year)
    RadioButton year;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.befor_day)
    TextView beforDay;
    @BindView(R.id.after_day)
    TextView afterDay;
    @BindView(R.id.webview)
    WebView webview;
    private MgdEnergyFragmentPresenter mgdEnergyFragmentPresenter;
    private Calendar c = new GregorianCalendar();
    /**
     * Today as yyyy-MM-dd, captured once in init and used as the base when a picked date is turned
     * back into an offset.
     */
    private String current_time;
    private long lTime;
    /**
     * Values currently selected in the wheel pickers; seeded when the dialog is built and updated
     * by the picker listeners.
     */
    private int year_value, month_value, day_value;
    private String date_text;
    private BottomDialogUtils bottomDialogUtils;
    /**
     * Offsets from the current period in days, months or years; the next button only raises an
     * offset while it is below 0, and the previous button lowers it without limit.
     */
    private int date_day_tag = 0;
    private int date_month_tag = 0;
    private int date_year_tag = 0;
    private ProjectInfoActivity projectInfoActivity;
    //0  表示天   1  表示月   2表示年
    private int model = 0;
    private String url = "";
    /**
     * Set on each click in onViewClicked to say whether the chart and figures must be reloaded.
     */
    private boolean isInitWebView = false;
    /**
     * Built only in initWebView; later loadUrl calls reuse it and run under the same cabinetId !=
     * 0 check that guards initWebView.
     */
    private HashMap<String, String> headers;
    private long projectId;

    @Override
    protected int getContentViewId() {
        return R.layout.mgd_energy_fragment_layout;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        projectInfoActivity = (ProjectInfoActivity) getActivity();
        mgdEnergyFragmentPresenter = new MgdEnergyFragmentPresenter(getContext(), this);
        Date date = new Date();
        // Same format as the day-mode date text, so its year and month parts can be split on
        // dashes in onClick.
        SimpleDateFormat tsdf = new SimpleDateFormat("yyyy-MM-dd");
        current_time = tsdf.format(date);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView(View view) {
        day.setChecked(true);
        day.setTextColor(getResources().getColor(R.color.maincolor));
        // Starts in day mode at offset 0; the first fetch reads this text, so it must be set
        // before the presenter call below.
        dateText.setText(DateUtils.getDateNoWeek(Calendar.DAY_OF_MONTH, date_day_tag, "yyyy-MM-dd"));
        mgdEnergyFragmentPresenter.getMgdProjectInfo(projectInfoActivity.cabinetId
                , dateText.getText().toString(), model);
        // With cabinetId 0 no chart page is loaded, headers stays unset, and later reloads are
        // skipped by the same check.
        if (projectInfoActivity.cabinetId != 0) {
            initWebView();
        }
    }


    private void initWebView() {
        // The page receives the cabinet id, the date exactly as shown in dateText and the period
        // model as query parameters.
        url = App.BASE_URL + "statisticsCoalToElectricity.html?id=" + projectInfoActivity.cabinetId + "&date="
                + dateText.getText().toString() + "&model=" + model;
        CookieManager.getInstance().setCookie(url, "JSESSIONID=" + Allstatic.token);
        WebSettings webSettings = webview.getSettings();
        // 启用JS
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 支持网页里a标签
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps followed links inside this WebView; they are requested without the header
                // map.
                view.loadUrl(url);
                return true;
            }
        });

        // 代表这个load请求带上token信息一块发送请求:
        headers = new HashMap<>();
        headers.put("Cookie", "JSESSIONID=" + Allstatic.token);
        headers.put("APP-Agent", "app");
        webview.loadUrl(url, headers);

    }


    @OnClick({R.id.day, R.id.month, R.id.year, R.id.befor_day, R.id.after_day, R.id.date_text})
    public void onViewClicked(View view) {
        // Assumed true for every click; branches that change nothing or that open the dialog clear
        // it so no reload happens.
        isInitWebView = true;
        switch (view.getId()) {
            case R.id.day:
                // Switching period does not reset the other counters, so returning to a period
                // restores the offset it had, for example month offset -3 after a visit to year
                // mode.
                if (model != 0) {
                    setRadioColor(day, month, year);
                    model = 0;
                    dateText.setText(DateUtils.getDateNoWeek(Calendar.DAY_OF_MONTH, date_day_tag, "yyyy-MM-dd"));
                }
                break;
            case R.id.month:
                if (model != 1) {
                    setRadioColor(month, day, year);
                    model = 1;
                    dateText.setText(DateUtils.getDateNoWeek(Calendar.MONTH, date_month_tag, "yyyy-MM"));
                }
                break;
            case R.id.year:
                if (model != 2) {
                    setRadioColor(year, day, month);
                    model = 2;
                    dateText.setText(DateUtils.getDateNoWeek(Calendar.YEAR, date_year_tag, "yyyy"));
                }
                break;
            case R.id.befor_day:
                switch (model) {
                    case 0:
                        date_day_tag--;
                        dateText.setText(DateUtils.getDateNoWeek(Calendar.DAY_OF_MONTH, date_day_tag, "yyyy-MM-dd"));
                        break;
                    case 1:
                        date_month_tag--;
                        dateText.setText(DateUtils.getDateNoWeek(Calendar.MONTH, date_month_tag, "yyyy-MM"));
                        break;
                    case 2:
                        date_year_tag--;
                        dateText.setText(DateUtils.getDateNoWeek(Calendar.YEAR, date_year_tag, "yyyy"));
                        break;
                }
                break;
            case R.id.after_day:
                switch (model) {
                    case 0:
                        // Forward steps stop at offset 0, so the shown period never passes the
                        // current one; at 0 the click only clears the reload flag.
                        if (date_day_tag < 0) {
                            date_day_tag++;
                            dateText.setText(DateUtils.getDateNoWeek(Calendar.DAY_OF_MONTH, date_day_tag, "yyyy-MM-dd"));
                        } else {
                            isInitWebView = false;
                        }
                        break;
                    case 1:
                        if (date_month_tag < 0) {
                            date_month_tag++;
                            dateText.setText(DateUtils.getDateNoWeek(Calendar.MONTH, date_month_tag, "yyyy-MM"));
                        } else {
                            isInitWebView = false;
                        }
                        break;
                    case 2:
                        if (date_year_tag < 0) {
                            date_year_tag++;
                            dateText.setText(DateUtils.getDateNoWeek(Calendar.YEAR, date_year_tag, "yyyy"));
                        } else {
                            isInitWebView = false;
                        }
                        break;
                }

                break;
            case R.id.date_text:
                // The dialog's confirm button applies the new date and reloads by itself in
                // onClick, so nothing is reloaded here.
                isInitWebView = false;
                showBottomDialog();
                break;
        }
        // Rebuilds the URL from the new date text and period, reloads the page with the saved
        // headers and fetches the figures again.
        if (projectInfoActivity.cabinetId != 0 && isInitWebView) {
            url = App.BASE_URL + "statisticsCoalToElectricity.html?id=" + projectInfoActivity.cabinetId + "&date="
                    + dateText.getText().toString() + "&model=" + model;
            webview.loadUrl(url, headers);
            mgdEnergyFragmentPresenter.getMgdProjectInfo(projectInfoActivity.cabinetId
                    , dateText.getText().toString(), model);
        }
    }

    private void showBottomDialog() {
        // convert receives the dialog's layout and the dialog; the instance is kept in
        // bottomDialogUtils so onClick can dismiss it.
        bottomDialogUtils = new BottomDialogUtils((BaseAppCompatActivity) getContext(), R.layout.bottom_date_select_layout) {
            @Override
            public void convert(View view, final Dialog dialog) {
                WheelYearPicker yearPicker = view.findViewById(R.id.datepicker_year);
                WheelMonthPicker monthPicker = view.findViewById(R.id.datepicker_month);
                WheelDayPicker dayPicker = view.findViewById(R.id.datepicker_day);
                TextView month_tv = view.findViewById(R.id.month_tv);
                TextView day_tv = view.findViewById(R.id.day_tv);
                TextView sure = view.findViewById(R.id.sure);
                TextView cancel = view.findViewById(R.id.cancel);
                // Confirm and cancel both route to this fragment's onClick, which tells them apart
                // by id.
                sure.setOnClickListener(MgdEnergyFragment.this);
                cancel.setOnClickListener(MgdEnergyFragment.this);
                // Seeding the values from the wheels lets confirm work even if the user never
                // scrolls, and the day wheel is set to the selected year and month.
                year_value = yearPicker.getSelectedYear();
                month_value = monthPicker.getSelectedMonth();
                dayPicker.setYearAndMonth(year_value, month_value);
                day_value = dayPicker.getSelectedDay();
                initTimePickerListener(yearPicker, monthPicker, dayPicker);
                // Day mode shows all three wheels; month mode hides the day wheel and year mode
                // hides day and month, matching the parts date_text uses.
                switch (model) {
                    case 1:
                        dayPicker.setVisibility(View.GONE);
                        day_tv.setVisibility(View.GONE);
                        break;
                    case 2:
                        dayPicker.setVisibility(View.GONE);
                        day_tv.setVisibility(View.GONE);
                        monthPicker.setVisibility(View.GONE);
                        month_tv.setVisibility(View.GONE);
                        break;
                }
            }
        };
    }

    private void initTimePickerListener(WheelYearPicker yearPicker, WheelMonthPicker monthPicker, final WheelDayPicker wheelDayPicker) {
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Each year or month change passes the new pair to the day wheel so its choices
                // follow the selection.
                year_value = (int) data;
                wheelDayPicker.setYearAndMonth(year_value, month_value);
            }
        });
        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                month_value = (int) data;
                wheelDayPicker.setYearAndMonth(year_value, month_value);
            }
        });
        wheelDayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                day_value = (int) data;
            }
        });
    }

    /**
     * Highlights the first button in the main color and greys the other two.
     */
    private void setRadioColor(RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3) {
        radioButton1.setTextColor(getResources().getColor(R.color.maincolor));
        radioButton2.setTextColor(getResources().getColor(R.color.black_light));
        radioButton3.setTextColor(getResources().getColor(R.color.black_light));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo infosBean) {
        if (infosBean != null) {
            // Only projectId is taken from the event; the figures and chart are keyed on the
            // activity's cabinetId instead.
            projectId = infosBean.getId();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getInfoSuc(MgdProjectInfo infoSuc) {
        gongzuoshichang.setText(infoSuc.getTotalWorkTime());
        zongdianliang.setText(infoSuc.getTotalElectricity());
    }

    @Override
    public void getInfoFail(int code, String message) {

    }

    @Override
    public void onClick(View v) {
        // Only the confirm button applies the date; any other view, such as cancel, falls through
        // to the dismiss at the end.
        if (v.getId() == R.id.sure) {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = null;
            switch (model) {
                case 0:
                    // Builds date_text in the shape the current period shows and picks the
                    // matching pattern, e.g. month mode gives year-month with yyyy-MM.
                    date_text = year_value + "-" + InitNumber.setNumber(month_value)
                            + "-" + InitNumber.setNumber(day_value);
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    break;
                case 1:
                    date_text = year_value + "-" + InitNumber.setNumber(month_value);
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                    break;
                case 2:
                    date_text = year_value + "";
                    simpleDateFormat = new SimpleDateFormat("yyyy");
                    break;
            }
            try {
                // Parsing a month or year string yields its first instant, so today, this month
                // and this year pass the not-in-future check; only a later period is refused.
                lTime = simpleDateFormat.parse(date_text).getTime();
                if (lTime <= date.getTime()) {
                    switch (model) {
                        case 0:
                            date_day_tag = DateUtils.daysBetween(current_time, date_text);
                            break;
                        case 1:
                            // Month offset is 12 times the year difference plus the month
                            // difference; with the current month 3 and a pick of month 11 one year
                            // earlier it is -12 + 8 = -4.
                            date_month_tag = (Integer.parseInt(date_text.split("-")[0])
                                    - Integer.parseInt(current_time.split("-")[0])) * 12
                                    + (Integer.parseInt(date_text.split("-")[1])
                                    - Integer.parseInt(current_time.split("-")[1]));
                            break;
                        case 2:
                            // Year offset is the plain year difference, e.g. -2 for two years
                            // back.
                            date_year_tag = Integer.parseInt(date_text)
                                    - Integer.parseInt(current_time.split("-")[0]);
                            break;
                    }
                    dateText.setText(date_text);
                    if (projectInfoActivity.cabinetId != 0) {
                        url = App.BASE_URL + "statisticsCoalToElectricity.html?id=" + projectInfoActivity.cabinetId + "&date="
                                + dateText.getText().toString() + "&model=" + model;
                        webview.loadUrl(url, headers);
                        mgdEnergyFragmentPresenter.getMgdProjectInfo(projectInfoActivity.cabinetId
                                , dateText.getText().toString(), model);
                    }
                } else {
                    // Returning here skips the dismiss below, so the dialog stays open for another
                    // choice.
                    T("日期选择超出范围,请重新选择!");
                    return;
                }

            } catch (ParseException e) {
                // A parse failure leaves the date and offsets unchanged and still dismisses the
                // dialog.
                e.printStackTrace();
            }
        }
        if (bottomDialogUtils != null) {
            bottomDialogUtils.dialogDismiss();
        }
    }
}
