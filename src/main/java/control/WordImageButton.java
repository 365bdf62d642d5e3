/*
 * Draws the button's content description as centered text over its image, after the normal image
 * drawing; with no description only the image shows.
 */
package control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.belbeza.R;

/**
 * 图片按钮: 在图片上写出按钮的字(contentDescription), 随按钮一起显示和隐藏
 */
public class WordImageButton extends AppCompatImageButton {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.black_light));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null) {
            return;
        }
        //字号12sp, 按钮放不下时缩小到按钮宽度的八成
        paint.setTextSize(Math.min(12 * getResources().getDisplayMetrics().scaledDensity, 0.8f * getWidth() / word.length()));
        // ascent is negative, so this baseline puts the text's vertical middle at the view's
        // center.
        canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
