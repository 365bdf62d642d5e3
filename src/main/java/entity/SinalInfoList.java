/*
 * Holds a dictionary value and its code, both readable only through getters.
 */
package entity;

public class SinalInfoList {
    private String dictValue;
    private String dictCode;

    public String getDictValue() {
        return dictValue;
    }

    public String getDictCode() {
        return dictCode;
    }
}
