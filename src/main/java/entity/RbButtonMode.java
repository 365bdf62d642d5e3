/*
 * Read-only button entry pairing a name with an int value.
 */
package entity;

/**
 * 模式按钮(sys/cabinettype/appButton/{type}): 按钮文字和对应的模式值
 */
public class RbButtonMode {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
