/*
 * Whitespace counts as empty: "  " gives true and " a " gives false.
 */
package util;

import android.widget.TextView;

/**
 * 字符串工具
 */
public class StringUtils {

    //控件的文字是否为空
    public static boolean StringIsEmpty(TextView textView) {
        return textView.getText().toString().trim().isEmpty();
    }
}
