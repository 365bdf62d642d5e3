/*
 * Wraps a Dialog that sits at the bottom of the screen at full width and is shown as soon as it is
 * built. The base constructor calls the subclass's convert with the inflated view before show.
 * Because this runs inside the superclass constructor, the subclass's own field initialisers have
 * not yet run while convert executes.
 */
package util;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import base.BaseAppCompatActivity;

import com.belbeza.R;

/**
 * 底部弹出的对话框, 创建时即显示; 子类在convert里初始化布局中的控件
 */
public abstract class BottomDialogUtils {
    public Dialog dialog;

    public BottomDialogUtils(BaseAppCompatActivity activity, int layoutId) {
        this(activity, layoutId, true);
    }

    /**
     * @param cancelable 点击对话框外部是否关闭
     */
    public BottomDialogUtils(BaseAppCompatActivity activity, int layoutId, boolean cancelable) {
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window dialogWindow = dialog.getWindow();
        // When getWindow returns null the dialog is still shown, but without the bottom placement
        // or the full width.
        if (dialogWindow != null) {
            //设置dialog在屏幕底部, 宽度铺满
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        convert(view, dialog);
        dialog.show();
    }

    public abstract void convert(View view, Dialog dialog);

    public void dialogDismiss() {
        dialog.dismiss();
    }
}
