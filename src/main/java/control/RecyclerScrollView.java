/*
 * Gives up a gesture once it has moved more sideways than vertically, so horizontal swipes reach
 * the children while vertical drags still scroll the view.
 */
package control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 里面放可侧滑列表的ScrollView: 只拦截竖直方向的滑动, 横向滑动交给子控件
 */
public class RecyclerScrollView extends ScrollView {
    /**
     * Position of the last ACTION_DOWN; each later ACTION_MOVE is measured from it.
     */
    private float downX;
    private float downY;

    public RecyclerScrollView(Context context) {
        super(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: 30px right and 10px down gives 30 > 10, so interception is refused;
                // equal distances fall through to the normal check.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
