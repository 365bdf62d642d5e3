/*
 * Bit positions count from 0 at the least significant bit, so changeOne(4, 0) gives 5 and
 * getBit(5, 2) gives 1.
 */
package util;

/**
 * 按比特位读写一个整数
 */
public class MathUtils {

    //第position位的值(0或1)
    public static int getBit(int value, int position) {
        return (value >> position) & 1;
    }

    //把第position位置0
    public static int changeZero(int value, int position) {
        return value & ~(1 << position);
    }

    //把第position位置1
    public static int changeOne(int value, int position) {
        return value | (1 << position);
    }
}
