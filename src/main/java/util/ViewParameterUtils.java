/*
 * Each call measures the view again with no size limits and then reads the result.
 */
package util;

import android.view.View;

/**
 * 在控件绘制之前测量它的宽高
 */
public class ViewParameterUtils {

    public static int getViewWidth(View view) {
        // UNSPECIFIED lets the view take its natural size, so it reports a content size even
        // before any layout pass.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    public static int getViewheight(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }
}
