/*
 * Moves a view by running two ObjectAnimators, one on x and one on y, together for the same
 * duration.
 */
package util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * "更多"菜单按钮的弹出动画
 */
public class MyAnimation {

    /**
     * 控件从(fromX, fromY)移动到(toX, toY), 坐标相对于父布局
     */
    public static void MoreLayoutAnimation(int fromX, int toX, int duration, View view, int fromY, int toY) {
        // The x and y properties are absolute positions inside the parent, not offsets from where
        // the view was laid out.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "x", fromX, toX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "y", fromY, toY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
