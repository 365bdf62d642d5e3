/*
 * Stand-in for CityPicker (com.lljjcoder.citypickerview), not served by any registry: a dialog with a title
 * bar (cancel, title, confirm) and three lists, province, city and district, from a small bundled list.
 * Tapping a province shows its cities and picks the first city and district; tapping a city shows its
 * districts. Confirm calls onSelected(province, city, district) and closes; cancel closes. The builder's
 * province/city/district pick the starting entries (the first one where a name is not in the list).
 * The views carry the ids ID_PROVINCE, ID_CITY, ID_DISTRICT (ListViews), ID_CONFIRM and ID_CANCEL.
 * The *Cyclic options have no effect here: a list does not wrap around. With onlyShowProvinceAndCity the
 * district list is hidden and the district reported is "".
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays the picker out in code as a bottom dialog of three ListViews that share the static AREAS
 * table, and keeps the selection as an index in each adapter, set by a tap and drawn bold. The
 * library instead shows scrolling wheel columns, with data for every province of China, where the
 * row that stops in the middle is the selection.
 */
public class CityPicker {
    public static final int ID_PROVINCE = View.generateViewId();
    public static final int ID_CITY = View.generateViewId();
    public static final int ID_DISTRICT = View.generateViewId();
    public static final int ID_CONFIRM = View.generateViewId();
    public static final int ID_CANCEL = View.generateViewId();

    /** province -> city -> districts */
    private static final Map<String, Map<String, List<String>>> AREAS = new LinkedHashMap<>();

    static {
        Map<String, List<String>> beijing = new LinkedHashMap<>();
        beijing.put("北京市", Arrays.asList("东城区", "朝阳区", "昌平区"));
        AREAS.put("北京市", beijing);
        Map<String, List<String>> tianjin = new LinkedHashMap<>();
        tianjin.put("天津市", Arrays.asList("和平区", "河西区", "南开区"));
        AREAS.put("天津市", tianjin);
        Map<String, List<String>> hebei = new LinkedHashMap<>();
        hebei.put("石家庄市", Arrays.asList("长安区", "桥西区", "裕华区"));
        hebei.put("保定市", Arrays.asList("竞秀区", "莲池区"));
        hebei.put("唐山市", Arrays.asList("路南区", "路北区"));
        AREAS.put("河北省", hebei);
        Map<String, List<String>> shandong = new LinkedHashMap<>();
        shandong.put("济南市", Arrays.asList("历下区", "市中区"));
        shandong.put("青岛市", Arrays.asList("市南区", "崂山区", "黄岛区"));
        AREAS.put("山东省", shandong);
    }

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private final Builder builder;
    private OnCityItemClickListener listener;
    private final NameAdapter provinces = new NameAdapter();
    private final NameAdapter cities = new NameAdapter();
    private final NameAdapter districts = new NameAdapter();

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(builder.titleBackgroundColor);
        TextView cancel = button(context, "取消", builder.cancelTextColor, ID_CANCEL);
        TextView title = button(context, builder.title, Color.BLACK, View.NO_ID);
        TextView confirm = button(context, "确定", builder.confirmTextColor, ID_CONFIRM);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        root.addView(titleBar);

        LinearLayout lists = new LinearLayout(context);
        // visibleItemsCount only sets how tall each list is here, and the list still scrolls past
        // that with no centred row. With the defaults, 18sp text gives 27sp of text height plus
        // 10dp of padding per row; at a scale of 2 for both sp and dp that is 54 + 20 = 74px, so
        // the lists are 370px tall.
        int listHeight = builder.visibleItemsCount * rowHeight(context);
        lists.addView(list(context, provinces, ID_PROVINCE), new LinearLayout.LayoutParams(0, listHeight, 1));
        lists.addView(list(context, cities, ID_CITY), new LinearLayout.LayoutParams(0, listHeight, 1));
        ListView districtList = list(context, districts, ID_DISTRICT);
        lists.addView(districtList, new LinearLayout.LayoutParams(0, listHeight, 1));
        if (builder.onlyShowProvinceAndCity) {
            districtList.setVisibility(View.GONE);
        }
        root.addView(lists);

        provinces.setNames(AREAS.keySet().toArray(new String[0]));
        provinces.selected = Math.max(0, provinces.indexOf(builder.province));
        showCities();
        cities.selected = Math.max(0, cities.indexOf(builder.city));
        showDistricts();
        districts.selected = Math.max(0, districts.indexOf(builder.district));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    String district = builder.onlyShowProvinceAndCity ? "" : districts.selectedName();
                    listener.onSelected(provinces.selectedName(), cities.selectedName(), district);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void showCities() {
        cities.setNames(AREAS.get(provinces.selectedName()).keySet().toArray(new String[0]));
        cities.selected = 0;
    }

    private void showDistricts() {
        List<String> names = AREAS.get(provinces.selectedName()).get(cities.selectedName());
        districts.setNames(names.toArray(new String[0]));
        districts.selected = 0;
    }

    private void onItemClick(NameAdapter adapter, int position) {
        adapter.selected = position;
        if (adapter == provinces) {
            showCities();
            showDistricts();
        } else if (adapter == cities) {
            showDistricts();
        }
        provinces.notifyDataSetChanged();
        cities.notifyDataSetChanged();
        districts.notifyDataSetChanged();
    }

    private int rowHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize * 1.5f, metrics)
                + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2 * builder.itemPadding, metrics));
    }

    private TextView button(Context context, String text, int color, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private ListView list(Context context, final NameAdapter adapter, int id) {
        ListView list = new ListView(context);
        list.setId(id);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                CityPicker.this.onItemClick(adapter, position);
            }
        });
        return list;
    }

    /** the names of one list, with the selected one shown bold */
    private class NameAdapter extends BaseAdapter {
        private String[] names = new String[0];
        int selected;

        void setNames(String[] names) {
            this.names = names;
            notifyDataSetChanged();
        }

        int indexOf(String name) {
            return Arrays.asList(names).indexOf(name);
        }

        String selectedName() {
            return names[selected];
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        rowHeight(parent.getContext())));
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
                row.setTextColor(builder.textColor);
            }
            row.setText(names[position]);
            row.setTypeface(null, position == selected ? Typeface.BOLD : Typeface.NORMAL);
            return row;
        }
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "";
        private int titleBackgroundColor = Color.WHITE;
        private int confirmTextColor = Color.BLACK;
        private int cancelTextColor = Color.BLACK;
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /** text size of the list rows, in sp */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** a colour string as Color.parseColor reads it, e.g. "#FFFFFF" */
        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = Color.parseColor(color);
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = Color.parseColor(color);
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = Color.parseColor(color);
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        /** rows each list shows */
        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        /** space above and below each row's text, in dp */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
