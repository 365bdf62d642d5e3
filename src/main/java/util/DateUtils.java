/*
 * Date helpers built on Calendar and SimpleDateFormat, which use the device's default locale and
 * time zone.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 今天按field(日/月/年)偏移offset后的日期
     */
    public static String getDateNoWeek(int field, int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, offset);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /**
     * 两个日期(yyyy-MM-dd)相差的天数: endDate - startDate
     */
    public static int daysBetween(String startDate, String endDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long start = sdf.parse(startDate).getTime();
        long end = sdf.parse(endDate).getTime();
        // The difference in milliseconds is divided by one day and rounded, so a 23- or 25-hour
        // day across a daylight-saving change still counts as one; the 1st to the 3rd of a month
        // gives 2.
        return (int) Math.round((end - start) / (1000 * 3600 * 24.0));
    }
}
