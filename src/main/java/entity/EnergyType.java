/*
 * Immutable triple of a value, its unit and a title, all fixed by the constructor and read through
 * getters.
 */
package entity;

public class EnergyType {
    private String value;
    private String unit;
    private String title;

    public EnergyType(String value, String unit, String title) {
        this.value = value;
        this.unit = unit;
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getTitle() {
        return title;
    }
}
