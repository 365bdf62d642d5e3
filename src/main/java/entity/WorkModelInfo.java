/*
 * Holds an id, an order and an editable value; only order and value have getters.
 */
package entity;

public class WorkModelInfo {
    private int id;//回传给设置接口, 标识这一条
    private int order;
    private String value;

    public int getOrder() {
        return order;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
