/*
 * Stand-in for itheima's WheelYearPicker (com.itheima.wheelpicker.widgets), not served by any registry: a
 * WheelPicker of the years 1900 to 2100 (Integer items), starting on the current year.
 */
package com.itheima.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    private static final int FIRST_YEAR = 1900;
    private static final int LAST_YEAR = 2100;

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> years = new ArrayList<>();
        for (int year = FIRST_YEAR; year <= LAST_YEAR; year++) {
            years.add(year);
        }
        setData(years);
        setSelectedItemPosition(Calendar.getInstance().get(Calendar.YEAR) - FIRST_YEAR);
    }

    public int getSelectedYear() {
        return (Integer) getItemAtPosition(getCurrentItemPosition());
    }
}
