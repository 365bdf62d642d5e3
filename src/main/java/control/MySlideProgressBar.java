/*
 * Custom horizontal slider drawn on a canvas: a grey track, an orange filled part and a round knob
 * sized to the view height. Touches map the x position onto min to max, setProgress clamps every
 * value, and the listener hears each change with a flag for whether the finger has lifted.
 */
package control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 拖动选择数值的滑块(如设定温度): 在min到max之间拖动, 拖动中和松手时通知监听
 */
public class MySlideProgressBar extends View {
    private int min = 0;
    private int max = 100;
    private int progress;
    private boolean moveEnable = true;
    private OnSlideListener onSlideListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MySlideProgressBar(Context context) {
        this(context, null);
    }

    public MySlideProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Changing a bound re-clamps the current value; e.g. with progress 80, setMax(50) brings it to
     * 50.
     */
    public void setMin(int min) {
        this.min = min;
        setProgress(progress);
    }

    public void setMax(int max) {
        this.max = max;
        setProgress(progress);
    }

    public void setProgress(int progress) {
        // Clamped into min to max; if min is above max the result is min.
        this.progress = Math.max(min, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    //设备离线等情况下不能拖动
    public void setMoveEnable(boolean moveEnable) {
        this.moveEnable = moveEnable;
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or when the range is empty lets the rest of the gesture go
        // elsewhere.
        if (!moveEnable || max <= min) {
            return false;
        }
        float radius = getHeight() / 2f;
        // The track runs from radius to width minus radius, so the knob stays inside the view;
        // e.g. width 200 and height 40 give radius 20 and a 160 track, and x 100 maps to ratio
        // 0.5, progress 50 on 0 to 100.
        float ratio = (event.getX() - radius) / (getWidth() - 2 * radius);
        setProgress(min + Math.round(Math.max(0, Math.min(ratio, 1)) * (max - min)));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);//拖动时不让父控件拦截, 按下也当作拖动
            case MotionEvent.ACTION_MOVE:
                if (onSlideListener != null) {
                    onSlideListener.onSlide(progress, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both report isStop true, so a listener can send the final value
                // once.
                if (onSlideListener != null) {
                    onSlideListener.onSlide(progress, true);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        // The knob centre uses the same track mapping as onTouchEvent and sits at the left end
        // when the range is empty.
        float cx = radius + (max > min ? (float) (progress - min) / (max - min) : 0) * (getWidth() - 2 * radius);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(radius / 2);
        //轨道和已选部分
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(radius, radius, getWidth() - radius, radius, paint);
        paint.setColor(Color.parseColor("#FF7F24"));
        canvas.drawLine(radius, radius, cx, radius, paint);
        //滑块
        canvas.drawCircle(cx, radius, radius, paint);
    }

    public interface OnSlideListener {
        /**
         * @param progress 当前值
         * @param isStop   是否已松手
         */
        void onSlide(int progress, boolean isStop);
    }
}
