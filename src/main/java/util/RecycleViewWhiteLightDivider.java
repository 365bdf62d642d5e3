/*
 * Reserves space after every item and paints it with a light grey fill. getItemOffsets and onDraw
 * must stay in step: the first makes a gap of dividerHeight pixels below each item, or to its
 * right, and the second fills exactly that gap.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 浅色的分割线, 高度(像素)由调用者指定
 */
public class RecycleViewWhiteLightDivider extends RecyclerView.ItemDecoration {
    private int orientation;
    private int dividerHeight;
    private Paint paint;

    public RecycleViewWhiteLightDivider(Context context, int orientation, int dividerHeight) {
        this.orientation = orientation;
        // This value is used as pixels directly; no dp conversion is applied.
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#EEEEEE"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, so each divider follows the view it belongs to as the
        // list scrolls.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the parent's width inside its padding: with dividerHeight 2 and a child
                // whose bottom is at y=100, the rows from 100 to 102 are filled.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + dividerHeight, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
