/*
 * Draws a two-state toggle and flips it on each click. A click switches the state through open or
 * close, which request a redraw, then hands this button to the registered listener if there is
 * one. onDraw paints a rounded track colored by the state and a white knob at the right end when
 * open, at the left when closed.
 */
package control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: 点击切换开/关, 然后通知监听
 */
public class SwitchButton extends View implements View.OnClickListener {
    private boolean isOpen;
    private OnclickLisener onclickLisener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself as its own click listener, so another setOnClickListener call would
        // stop the toggling.
        setOnClickListener(this);
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Changes state without calling the listener; only clicks notify it.
     */
    public void open() {
        isOpen = true;
        invalidate();
    }

    public void close() {
        isOpen = false;
        invalidate();
    }

    public void setOnclickLisener(OnclickLisener onclickLisener) {
        this.onclickLisener = onclickLisener;
    }

    @Override
    public void onClick(View v) {
        if (isOpen) {
            close();
        } else {
            open();
        }
        if (onclickLisener != null) {
            onclickLisener.setOnclickLisener(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Half the height is both the corner radius and the knob radius, so the track ends are
        // semicircles.
        float radius = height / 2;
        //底
        paint.setColor(isOpen ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        rectF.set(0, 0, getWidth(), height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //圆点
        paint.setColor(Color.WHITE);
        float cx = isOpen ? getWidth() - radius : radius;
        // Radius minus 2 leaves a 2px rim of track color around the knob; height 40 gives a knob
        // of radius 18 centered at x 20 or width-20.
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }

    public interface OnclickLisener {
        void setOnclickLisener(SwitchButton switchButton);
    }
}
