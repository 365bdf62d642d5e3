/*
 * Parameter entry with a read-only id and name, and an enable flag that setEnable can switch.
 */
package entity;

public class ParameterListInfo {
    private int id;
    private String paramName;
    private boolean enable;

    public int getId() {
        return id;
    }

    public String getParamName() {
        return paramName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
