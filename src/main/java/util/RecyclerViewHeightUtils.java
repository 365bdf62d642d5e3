/*
 * Sets a fixed list height in pixels from the number of items.
 */
package util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 按item数设置底部弹框中列表的高度(每行51dp, 最多显示5行)
 */
public class RecyclerViewHeightUtils {
    private static final int ITEM_HEIGHT = 51;
    private static final int MAX_COUNT = 5;

    public static void setRecyclerViewHeight(Context context, int itemCount, RecyclerView recyclerView) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Capped at five rows: at density 2 each row is 102 px, so 3 items give 306 and 8 items
        // give 510, while 0 items give a height of 0.
        layoutParams.height = DensityUtil.dip2px(context, ITEM_HEIGHT) * Math.min(itemCount, MAX_COUNT);
        recyclerView.setLayoutParams(layoutParams);
    }
}
