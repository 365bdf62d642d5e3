/*
 * Leaves an empty gap after each item by setting item offsets only; nothing is drawn.
 */
package util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 透明的分割线: item之间留10dp的间距
 */
public class RecycleViewTransparentDivider extends RecyclerView.ItemDecoration {
    private int orientation;
    private int dividerHeight;

    public RecycleViewTransparentDivider(Context context, int orientation) {
        this.orientation = orientation;
        // Converted once when the divider is created, so 10 dp at density 3 gives 30 pixels.
        this.dividerHeight = DensityUtil.dip2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal, so the gap goes to the
        // right of the item.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }
}
