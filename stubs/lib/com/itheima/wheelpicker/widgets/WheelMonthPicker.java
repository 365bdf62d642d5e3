/*
 * Stand-in for itheima's WheelMonthPicker (com.itheima.wheelpicker.widgets), not served by any registry: a
 * WheelPicker of the months 1 to 12 (Integer items), starting on the current month.
 */
package com.itheima.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelMonthPicker extends WheelPicker {

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        setData(months);
        setSelectedItemPosition(Calendar.getInstance().get(Calendar.MONTH));
    }

    public int getSelectedMonth() {
        return (Integer) getItemAtPosition(getCurrentItemPosition());
    }
}
