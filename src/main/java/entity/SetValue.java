/*
 * Immutable cabinet id, value and standard code, all ints fixed by the constructor with no
 * getters.
 */
package entity;

public class SetValue {
    private int cabinetId;
    private int value;
    private int standardCode;

    public SetValue(int cabinetId, int value, int standardCode) {
        this.cabinetId = cabinetId;
        this.value = value;
        this.standardCode = standardCode;
    }
}
