/*
 * Stand-in for itheima's WheelDayPicker (com.itheima.wheelpicker.widgets), not served by any registry: a
 * WheelPicker of the days (Integer items) of one month, starting on today in the current month.
 * setYearAndMonth(year, month 1-12) switches to that month's days (28 to 31, leap years counted); the current
 * day stays, or becomes the month's last day when the month is shorter.
 */
package com.itheima.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        setYearAndMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        setSelectedItemPosition(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setYearAndMonth(int year, int month) {
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> dayList = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            dayList.add(day);
        }
        setData(dayList);
    }

    public int getSelectedDay() {
        return (Integer) getItemAtPosition(getCurrentItemPosition());
    }
}
