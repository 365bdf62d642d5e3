/*
 * Slides one list item sideways to show a menu behind it. On touch down it remembers the point,
 * closes any other open item and takes the item under the finger, with its second child's width as
 * the menu width. On move, horizontal travel past the touch slop and larger than vertical claims
 * the gesture. onTouchEvent then scrolls that item's content between 0 and the menu width, and on
 * release it starts a Scroller snap that computeScroll plays out frame by frame. flingView,
 * menuViewWidth and isSlide carry state between these calls.
 */
package control;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可侧滑删除的列表: item向左滑出右边的删除按钮(tv_delete)
 * item布局: 横向的ViewGroup, 第一个子控件是内容(宽度铺满), 第二个子控件是菜单
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * Minimum travel in pixels before a move counts as a slide, from the platform's scaled touch
     * slop.
     */
    private int touchSlop;
    private Scroller scroller;
    /**
     * firstX and firstY hold the down point for the slide decision; lastX moves with each MOVE to
     * give the step scrolled.
     */
    private float firstX, firstY, lastX;
    /**
     * Set when interception claims a horizontal slide; onTouchEvent handles the item only while it
     * is true, and up or cancel clears it.
     */
    private boolean isSlide;
    private ViewGroup flingView;//当前侧滑的item
    /**
     * Width of the touched item's second child; it is 0 when no item was hit or the item has fewer
     * than two children, and 0 blocks sliding.
     */
    private int menuViewWidth;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ends any snap animation still running before a new gesture starts.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                ViewGroup touched = findItem((int) x, (int) y);
                //按下了别的item, 先关闭已经打开的菜单
                if (flingView != null && flingView != touched && flingView.getScrollX() != 0) {
                    flingView.scrollTo(0, 0);
                }
                flingView = touched;
                menuViewWidth = flingView != null && flingView.getChildCount() > 1 ? flingView.getChildAt(1).getWidth() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - firstX);
                float dy = Math.abs(y - firstY);
                // Example: with touchSlop 8, a move of dx 20 and dy 5 on an item with a menu
                // starts a slide; dx 6 does not.
                if (menuViewWidth > 0 && dx > touchSlop && dx > dy) {
                    isSlide = true;
                    // Keeps ancestors such as an enclosing scroll view from taking the rest of
                    // this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isSlide && flingView != null) {
            float x = e.getX();
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left makes lastX - x positive, which raises the offset and
                    // reveals the menu.
                    int scrollX = (int) (flingView.getScrollX() + lastX - x);
                    // Clamps to 0..menuViewWidth; with width 200, a computed 250 scrolls to 200
                    // and a computed -30 to 0.
                    flingView.scrollTo(Math.max(0, Math.min(scrollX, menuViewWidth)), 0);
                    lastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //滑过一半就打开菜单, 否则关闭
                    int start = flingView.getScrollX();
                    // Example: width 200 gives a threshold of 100, so offset 120 animates to 200
                    // and offset 80 back to 0.
                    int end = start >= menuViewWidth / 2 ? menuViewWidth : 0;
                    scroller.startScroll(start, 0, end - start, 0);
                    // Requests a redraw so computeScroll starts stepping the animation.
                    invalidate();
                    isSlide = false;
                    break;
            }
            // The gesture stays with the item, so the list does not scroll while an item slides.
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // Each frame moves the item to the scroller's current x and asks for another frame until
        // the animation ends.
        if (flingView != null && scroller.computeScrollOffset()) {
            flingView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    //关闭已打开的菜单
    public void closeMenu() {
        // Jumps straight to closed, with no animation.
        if (flingView != null && flingView.getScrollX() != 0) {
            flingView.scrollTo(0, 0);
        }
    }

    /**
     * Searches from the last child and returns the first visible ViewGroup whose hit rectangle
     * holds the point, or null when none does.
     */
    private ViewGroup findItem(int x, int y) {
        Rect frame = new Rect();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child instanceof ViewGroup) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return (ViewGroup) child;
                }
            }
        }
        return null;
    }
}
