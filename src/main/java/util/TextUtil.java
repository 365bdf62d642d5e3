/*
 * Tells whether a string contains any listed ASCII or full-width symbol, or a newline, return or
 * tab, anywhere in it.
 */
package util;

import java.util.regex.Pattern;

/**
 * 文字工具
 */
public class TextUtil {
    private static final Pattern SPECIAL_CHAR = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]|\n|\r|\t");

    //是否含有特殊字符
    public static boolean isSpecialChar(String str) {
        return SPECIAL_CHAR.matcher(str).find();
    }
}
