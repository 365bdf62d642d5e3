/*
 * Immutable pair of a parameter id and its enabled flag.
 */
package entity;

public class ParameterEnable {
    private int id;
    private boolean enable;

    public ParameterEnable(int id, boolean enable) {
        this.id = id;
        this.enable = enable;
    }
}
