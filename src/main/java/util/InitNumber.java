/*
 * Values of 10 and above are returned unchanged, so 12 gives "12".
 */
package util;

/**
 * 数字补足两位, 如 1 -> "01"
 */
public class InitNumber {

    public static String setNumber(int number) {
        return number < 10 ? "0" + number : "" + number;
    }
}
