/*
 * Read-only dictionary entry pairing an int dictCode with its dictValue text.
 */
package entity;

public class ProjectTypeInfo {
    private int dictCode;
    private String dictValue;

    public int getDictCode() {
        return dictCode;
    }

    public String getDictValue() {
        return dictValue;
    }
}
