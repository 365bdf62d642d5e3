/*
 * Maps string codes from the server to labels and writes each label into a TextView.
 */
package util;

import android.content.Context;
import android.widget.TextView;

import com.belbeza.R;

/**
 * 故障级别、推送方式: 后台的编码 -> 显示的文字
 */
public class SwitchUtil {

    //故障级别 0严重 1一般 2轻微 3正常
    public static void faultGrade(Context context, String faultGrade, TextView textView) {
        // Codes are compared with "0".equals and so on, so a null code matches nothing; any code
        // not listed leaves the view's current text untouched.
        if ("0".equals(faultGrade)) {
            textView.setText(context.getString(R.string.yanzhong));
        } else if ("1".equals(faultGrade)) {
            textView.setText(context.getString(R.string.yiban));
        } else if ("2".equals(faultGrade)) {
            textView.setText(context.getString(R.string.qingwei));
        } else if ("3".equals(faultGrade)) {
            // Grade 3 is the only label given as a literal instead of a string resource.
            textView.setText("正常");
        }
    }

    //推送方式 0不推送 1APP,短信 2APP 3短信
    public static void faultPushType(Context context, String noticeType, TextView textView) {
        // Follows the same pattern as faultGrade: an unknown or null type leaves the text as it
        // was.
        if ("0".equals(noticeType)) {
            textView.setText(context.getString(R.string.not_send));
        } else if ("1".equals(noticeType)) {
            textView.setText(context.getString(R.string.app_msg));
        } else if ("2".equals(noticeType)) {
            textView.setText(context.getString(R.string.app));
        } else if ("3".equals(noticeType)) {
            textView.setText(context.getString(R.string.msg));
        }
    }
}
