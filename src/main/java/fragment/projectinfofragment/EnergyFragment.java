/*
 * Shows a project's energy statistics as a web page in a WebView, controlled by a row of energy
 * types, a row of period tabs, a date label with previous and next buttons and a bottom
 * wheel-picker dialog. Sticky EventBus events supply the project id, header image and weather. The
 * presenter, created in init, is asked in initView for the two lists and answers through
 * showRecyclerview and showDataRecyclerview. Every handler reads the shared fields model, order
 * and the three date offsets, rebuilds the statistics URL from them and reloads the page with the
 * session cookie header.
 */
package fragment.projectinfofragment;

import adapter.BaseRecyclerAdapter;

import android.app.Dialog;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import base.Allstatic;
import base.App;
import base.BaseAppCompatActivity;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.itheima.wheelpicker.WheelPicker;
import com.itheima.wheelpicker.widgets.WheelDayPicker;
import com.itheima.wheelpicker.widgets.WheelMonthPicker;
import com.itheima.wheelpicker.widgets.WheelYearPicker;
import com.belbeza.R;

import entity.CreatProjectInfo;
import entity.EnergyType;
import entity.WeatherInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.EnergyFragmentPresenter;

import util.BottomDialogUtils;
import util.DateUtils;
import util.InitNumber;

import view_interface.EnergyFragmentInterface;

/**
 * Acts both as the presenter's view callback and as the click listener for the picker dialog's
 * confirm and cancel buttons.
 */
public class EnergyFragment extends BaseFragment implements EnergyFragmentInterface, View.OnClickListener {

    @BindView(R.id.top_bg)
    ImageView topBg;
    @BindView(R.id.weather_status_img)
    ImageView weatherStatusImg;
    @BindView(R.id.wendu)
    TextView wendu;
    @BindView(R.id.weather_status)
    TextView weatherStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.date_recyclerview)
    RecyclerView date_recyclerview;
    @BindView(R.id.date)
    TextView date_tv;
    @BindView(R.id.web)
    WebView webview;

    /**
     * Today's date as yyyy-MM-dd, captured once in init; picker choices are turned into offsets
     * relative to this value.
     */
    private String current_time;

    private EnergyFragmentPresenter energyFragmentPresenter;
    private BaseRecyclerAdapter<EnergyType> adapter;
    private BaseRecyclerAdapter<String> dateAdapter;
    /**
     * Index of the selected period tab; 0, 1 and 2 step the date by day, month and year, and 3
     * turns off both stepping and the picker.
     */
    private int model = 0; //默认显示日报
    private long projectId;
    /**
     * Built in initWebView; later reloads reuse this map, so initWebView must run before any
     * handler loads a URL.
     */
    private Map<String, String> headers;
    private String url;
    /**
     * Index of the selected energy type, sent as the order parameter and used to decide which
     * radio button is checked.
     */
    private int order = 0;//指令默认显示第一个
    private BottomDialogUtils bottomDialogUtils;
    private String date_text;
    /**
     * Values last chosen in the wheel pickers, kept current by initTimePickerListener and read
     * when confirm is clicked.
     */
    private int year_value, month_value, day_value;
    private long lTime;
    /**
     * Offsets from today in days, months and years, one per period; zero is the current period,
     * and the next buttons never raise an offset above zero.
     */
    private int date_day_tag=0,date_month_tag=0,date_year_tag=0;
    private Calendar calendar=new GregorianCalendar();
    private boolean isInitWebView=false;//判断前一天，后一天时，是否需要刷新webview

    @Override
    protected void initEvents() {

    }

    @Override
    protected void init() {
        // Registration delivers any sticky CreatProjectInfo already posted, which sets projectId
        // for the URLs built afterwards.
        EventBus.getDefault().register(this);
        energyFragmentPresenter = new EnergyFragmentPresenter(getContext(), this);

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        current_time=sdf.format(date);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.energy_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        // The presenter answers through showRecyclerview and showDataRecyclerview, which build the
        // two lists.
        energyFragmentPresenter.showView(projectId);
        // Offset 0 gives today's date, and this text becomes the date parameter of the first URL.
        date_tv.setText(DateUtils.getDateNoWeek(Calendar.DATE,date_day_tag,"yyyy-MM-dd"));
        //初始化webview
        initWebView();
    }

    private void initWebView() {
        // Example: with projectId 5 and the defaults, the query is id=5, date set to today,
        // model=0, order=0.
        url = App.BASE_URL + "statistics.html?id=" + projectId+ "&date=" + date_tv.getText().toString() + "&model=" + model + "&order=" + order;
        // The session token is set both in the cookie store for this URL and in an explicit Cookie
        // header below.
        CookieManager.getInstance().setCookie(url, "JSESSIONID=" + Allstatic.token);//cookie同步

        //加载网页
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // Links followed inside the page load in this same WebView instead of going to another
        // app; those loads are made without the custom headers.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
        headers = new HashMap<>();
        headers.put("Cookie", "JSESSIONID=" + Allstatic.token);
        headers.put("APP-Agent", "app");
        webview.loadUrl(url, headers);
    }

    @OnClick({R.id.befor_day, R.id.after_day, R.id.date})
    public void onViewClicked(View view) {
        // Assume a reload; branches that leave the date unchanged clear this flag or return.
        isInitWebView=true;
        switch (view.getId()) {
            case R.id.befor_day://前一天
                switch (model) {
                    case 0:
                        // Example: from offset 0, one press gives -1, which is shown as yesterday
                        // in yyyy-MM-dd.
                        date_day_tag--;
                        date_tv.setText(DateUtils.getDateNoWeek(Calendar.DATE,date_day_tag,"yyyy-MM-dd"));
                        break;
                    case 1:
                        date_month_tag--;
                        date_tv.setText(DateUtils.getDateNoWeek(Calendar.MONTH,date_month_tag,"yyyy-MM"));
                        break;
                    case 2:
                        date_year_tag--;
                        date_tv.setText(DateUtils.getDateNoWeek(Calendar.YEAR,date_year_tag,"yyyy"));
                        break;
                    // The total tab has no date to step, so nothing reloads.
                    case 3:
                        return;
                }
                break;
            case R.id.after_day://后一天

                switch (model) {
                    case 0:
                        // Offsets only rise while below zero, so next cannot move past the current
                        // day; at zero the flag is cleared and nothing reloads.
                        if(date_day_tag<0) {
                            date_day_tag++;
                            date_tv.setText(DateUtils.getDateNoWeek(Calendar.DATE, date_day_tag, "yyyy-MM-dd"));
                        }else{
                            isInitWebView=false;
                        }
                        break;
                    case 1:
                        if(date_month_tag<0) {
                            date_month_tag++;
                            date_tv.setText(DateUtils.getDateNoWeek(Calendar.MONTH, date_month_tag, "yyyy-MM"));
                        }else{
                            isInitWebView=false;
                        }
                        break;
                    case 2:
                        if(date_year_tag<0) {
                            date_year_tag++;
                            date_tv.setText(DateUtils.getDateNoWeek(Calendar.YEAR, date_year_tag, "yyyy"));
                        }else{
                            isInitWebView=false;
                        }
                        break;
                    case 3:
                        return;
                }
                break;
            case R.id.date://选择日期
                // Opening the picker reloads nothing; the confirm button does that in onClick.
                isInitWebView=false;
                if (model != 3)
                    showBottomDialog();
                break;

        }
        if(isInitWebView) {
            // Only the date part changes here; model and order keep their current values.
            url = App.BASE_URL + "statistics.html?id=" + projectId + "&date=" + date_tv.getText().toString() + "&model=" + model + "&order=" + order;
            webview.loadUrl(url, headers);
        }

    }

    //自定义日期选择dialog
    private void showBottomDialog() {
        // The host context is cast to BaseAppCompatActivity, so this throws if the fragment sits
        // in any other activity type; convert fills the dialog layout and sends its confirm and
        // cancel clicks to this fragment's onClick.
        bottomDialogUtils = new BottomDialogUtils((BaseAppCompatActivity) getContext(), R.layout.bottom_date_select_layout) {
            @Override
            public void convert(View view, Dialog bottomDialog) {
                WheelYearPicker wheelYearPicker = view.findViewById(R.id.datepicker_year);
                WheelMonthPicker wheelMonthPicker = view.findViewById(R.id.datepicker_month);
                WheelDayPicker wheelDayPicker = view.findViewById(R.id.datepicker_day);

                TextView month_tv = view.findViewById(R.id.month_tv);
                TextView day_tv = view.findViewById(R.id.day_tv);

                TextView sure = view.findViewById(R.id.sure);
                TextView cancel = view.findViewById(R.id.cancel);
                sure.setOnClickListener(EnergyFragment.this);
                cancel.setOnClickListener(EnergyFragment.this);

                //设置当前显示的日期
                year_value = wheelYearPicker.getSelectedYear();
                month_value = wheelMonthPicker.getSelectedMonth();
                // The day wheel needs the year and month to offer the right days; seeding all
                // three values here means confirming without scrolling still gives a full date.
                wheelDayPicker.setYearAndMonth(year_value, month_value);
                day_value = wheelDayPicker.getSelectedDay();

                //初始化时间选择监听
                initTimePickerListener(wheelYearPicker, wheelMonthPicker, wheelDayPicker);

                //根据model值来控制显示哪个时间选择器
                switch (model) {
                    // Monthly hides the day wheel, and yearly also hides the month wheel; the
                    // hidden values are still tracked but onClick ignores them for those periods.
                    case 1:
                        wheelDayPicker.setVisibility(View.GONE);
                        day_tv.setVisibility(View.GONE);
                        break;
                    case 2:
                        wheelDayPicker.setVisibility(View.GONE);
                        wheelMonthPicker.setVisibility(View.GONE);
                        day_tv.setVisibility(View.GONE);
                        month_tv.setVisibility(View.GONE);
                        break;
                    case 0:
                        break;
                }
            }
        };
    }

    /**
     * Energy types are laid out in one horizontal row, and each call replaces the adapter with a
     * new one.
     */
    @Override
    public void showRecyclerview(List<EnergyType> energyTypeList) {
        //初始化Adapter
        initAdapter(energyTypeList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDataRecyclerview(List<String> dateList) {
        initDateAdapter(dateList);
        // Period tabs are placed four to a row in a grid.
        date_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 4));
        date_recyclerview.setAdapter(dateAdapter);
    }

    private void initAdapter(final List<EnergyType> energyTypeList) {
        adapter = new BaseRecyclerAdapter<EnergyType>(getContext(), energyTypeList, R.layout.energy_type_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder baseRecyclerHolder, List<EnergyType> item, final int position, boolean isScrolling) {
                final RadioButton select = baseRecyclerHolder.getView(R.id.select);
                // Texts come from the list captured when the adapter was created, indexed by
                // position.
                baseRecyclerHolder.setText(R.id.value, energyTypeList.get(position).getValue());
                baseRecyclerHolder.setText(R.id.unit, energyTypeList.get(position).getUnit());
                baseRecyclerHolder.setText(R.id.title, energyTypeList.get(position).getTitle());
                // This check for the first item is always overridden by the order comparison at
                // the end of the bind.
                if (position == 0)
                    select.setChecked(true);
                select.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onClick(View view) {
                        // Picking a type keeps the date and period and reloads with the new order;
                        // notifyDataSetChanged rebinds so that only the item at order stays
                        // checked.
                        order = position;
                        notifyDataSetChanged();
                        url = App.BASE_URL + "statistics.html?id=" + projectId + "&date=" + date_tv.getText().toString() + "&model=" + model + "&order=" + order;
                        webview.loadUrl(url, headers);
                    }
                });
                // Views are recycled, so each bind sets the checked state explicitly from order.
                if (position == order)
                    select.setChecked(true);
                else
                    select.setChecked(false);
            }
        };
    }

    private void initDateAdapter(final List<String> dateList) {
        dateAdapter = new BaseRecyclerAdapter<String>(getContext(), dateList, R.layout.date_check_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder baseRecyclerHolder, List<String> item, final int position, boolean isScrolling) {
                RadioButton date_radio = baseRecyclerHolder.getView(R.id.date_radio);
                date_radio.setText(dateList.get(position));
                if (position == 0)
                    date_radio.setChecked(true);

                date_radio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tab position becomes model directly, so the order of the tab list
                        // decides which period each value means.
                        model = position;
                        notifyDataSetChanged();
                        // Each period restores its own saved offset, so switching tabs returns to
                        // the last date viewed in that period.
                        switch (dateList.get(position)){
                            case "日":
                                date_tv.setText(DateUtils.getDateNoWeek(Calendar.DATE,date_day_tag,"yyyy-MM-dd"));
                                break;
                            case "月":
                                date_tv.setText(DateUtils.getDateNoWeek(Calendar.MONTH,date_month_tag,"yyyy-MM"));
                                break;
                            case "年":
                                date_tv.setText(DateUtils.getDateNoWeek(Calendar.YEAR,date_year_tag,"yyyy"));
                                break;
                            case "总":
                                // The total tab sends this fixed range as its date.
                                date_tv.setText("2000-2050");
                                break;
                        }
                        url = App.BASE_URL + "statistics.html?id=" + projectId + "&date=" + date_tv.getText().toString() + "&model=" + model + "&order=" + order;
                        webview.loadUrl(url, headers);
                    }
                });
                if (position == model)
                    date_radio.setChecked(true);
                else
                    date_radio.setChecked(false);
            }
        };
    }

    /**
     * Sticky, so weather posted before this fragment registered still arrives; it runs on the main
     * thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherInfo weatherInfo) {
        wendu.setText(weatherInfo.getWendu() + "℃");
        weatherStatus.setText(weatherInfo.getType());
        //加载天气图标
        Glide.with(getContext()).load(App.BASE_URL + weatherInfo.getTypeImgUrl()).into(weatherStatusImg);
    }

    /**
     * Supplies the project id used in every statistics URL and the header image.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        if (creatProjectInfo != null) {
            projectId = creatProjectInfo.getId();
            // A custom target sets the loaded image as the header view's background rather than as
            // its image content.
            Glide.with(getContext()).load(creatProjectInfo.getPrjImage()).into(new ViewTarget<View, GlideDrawable>(topBg) {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    this.getView().setBackground(resource.getCurrent());
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering matches the registration in init, so the bus keeps no reference to this
        // fragment after destroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Handles the picker dialog's confirm and cancel; every path except an out-of-range date
     * closes the dialog.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sure) {
            //点击确定，将选择的时间给页面
            Date date = new Date();
            SimpleDateFormat sdf = null;
            switch (model) {
                case 0:
                    // The text is built in the same shape as the pattern chosen alongside it, so
                    // the parse below can read it back.
                    date_text = year_value + "-" + InitNumber.setNumber(month_value) + "-" + InitNumber.setNumber(day_value);
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    break;
                case 1:
                    date_text = year_value + "-" + InitNumber.setNumber(month_value);
                    sdf = new SimpleDateFormat("yyyy-MM");
                    break;
                case 2:
                    date_text = year_value + "";
                    sdf = new SimpleDateFormat("yyyy");
                    break;
            }
            try {
                // A choice is rejected only if its start lies after now; for example the current
                // month parses to its first day at midnight and passes.
                lTime = sdf.parse(date_text).getTime();
                if (lTime > date.getTime()) {
                    T("日期选择超出范围,请重新选择!");
                    return;
                }
                // Each period turns the choice into the offset that the previous and next buttons
                // step from afterwards.
                switch (model){
                    case 0:
                        date_day_tag= DateUtils.daysBetween(current_time,date_text);
                        break;
                    case 1:
                        // Example: November of last year, when today is in May, gives -1 * 12 +
                        // (11 - 5) = -6.
                        date_month_tag=(Integer.parseInt(date_text.split("-")[0])-Integer.parseInt(current_time.split("-")[0])) * 12+
                                (Integer.parseInt(date_text.split("-")[1])-Integer.parseInt(current_time.split("-")[1]));
                        break;
                    case 2:
                        // Example: last year gives -1.
                        date_year_tag=Integer.parseInt(date_text)-Integer.parseInt(current_time.split("-")[0]);
                        break;
                }
                date_tv.setText(date_text);
                url = App.BASE_URL + "statistics.html?id=" + projectId+ "&date=" + date_tv.getText().toString() + "&model=" + model + "&order=" + order;
                webview.loadUrl(url, headers);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Null only when the dialog has never been shown.
        if (bottomDialogUtils != null)
            bottomDialogUtils.dialogDismiss();
    }

    /**
     * Wheel changes are recorded in the shared fields; a new year or month is also passed to the
     * day wheel.
     */
    private void initTimePickerListener(WheelYearPicker wheelYearPicker, WheelMonthPicker wheelMonthPicker, final WheelDayPicker wheelDayPicker) {
        wheelYearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The wheel passes its selection as an Object, which must be an Integer for this
                // cast to work.
                year_value = (int) data;
                wheelDayPicker.setYearAndMonth(year_value, month_value);
            }
        });
        wheelMonthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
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
}
