/*
 * Adjusts a swipeable RecyclerView placed inside the outer scroll view.
 */
package util;

import android.support.v7.widget.RecyclerView;

import control.RecyclerScrollView;

/**
 * 可侧滑的列表放在RecyclerScrollView里: 列表不自己滚动也不抢焦点, 竖直滑动由外层滚动(外层只拦截竖直方向), 侧滑留给列表
 */
public class SlideRecylerViewRemoveUtil {

    public static void SlideRecyclerviewScrollUtil(RecyclerView recyclerView, RecyclerScrollView scrollView) {
        // With nested scrolling off, vertical drags move the outer scroll view instead of the
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
    }
}
