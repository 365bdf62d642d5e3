/*
 * Stand-in for itheima's WheelPicker (com.itheima.wheelpicker), not served by any registry: a ListView of the
 * data's items (String.valueOf each) with one current item, shown in the middle row and in a darker colour.
 * The user selects an item by tapping it (an item click) or by scrolling the list: when the scroll stops, the
 * item nearest the middle becomes current. Either way OnItemSelectedListener hears about it when the current
 * item changes. setSelectedItemPosition and setData change the current item without notifying, as the real
 * library does. With a wrap_content height it shows five rows of 40dp.
 */
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends ListView {
    private static final int VISIBLE_ROWS = 5;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final int rowHeight;
    private final ItemAdapter adapter = new ItemAdapter();
    private List<Object> data = new ArrayList<>();
    private int currentPosition;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = Math.round(40 * context.getResources().getDisplayMetrics().density);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setClipToPadding(false);
        setAdapter(adapter);
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    select(middlePosition());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<Object>() : new ArrayList<Object>(data);
        currentPosition = clamp(currentPosition);
        adapter.notifyDataSetChanged();
        centreCurrent();
    }

    public void setSelectedItemPosition(int position) {
        currentPosition = clamp(position);
        adapter.notifyDataSetChanged();
        centreCurrent();
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** the user's choice: becomes current, is centred, and the listener hears of it if it changed */
    private void select(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        boolean changed = position != currentPosition;
        currentPosition = position;
        adapter.notifyDataSetChanged();
        centreCurrent();
        if (changed && listener != null) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }

    /** the adapter position of the row whose centre is nearest the list's middle, or the current one */
    private int middlePosition() {
        int middle = getHeight() / 2;
        int best = currentPosition;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            int distance = Math.abs((row.getTop() + row.getBottom()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getFirstVisiblePosition() + i;
            }
        }
        return best;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private void centreCurrent() {
        if (!data.isEmpty()) {
            setSelectionFromTop(currentPosition, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = rowHeight * VISIBLE_ROWS;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        // top and bottom padding of half the free height let the first and last rows reach the middle
        int padding = Math.max(0, (MeasureSpec.getSize(heightMeasureSpec) - rowHeight) / 2);
        if (padding != getPaddingTop() || padding != getPaddingBottom()) {
            setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centreCurrent();
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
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
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            row.setText(String.valueOf(data.get(position)));
            row.setTextColor(position == currentPosition ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            return row;
        }
    }
}
