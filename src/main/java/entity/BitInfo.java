/*
 * Holds two text labels, flag0 and flag1, exposed read-only.
 */
package entity;

public class BitInfo {
    private String flag0;
    private String flag1;

    public String getFlag0() {
        return flag0;
    }

    public String getFlag1() {
        return flag1;
    }
}
