package entity;

/**
 * Read-only int value paired with valueName.
 */
public class OptionJson {
    private int value;
    private String valueName;

    public int getValue() {
        return value;
    }

    public String getValueName() {
        return valueName;
    }
}
