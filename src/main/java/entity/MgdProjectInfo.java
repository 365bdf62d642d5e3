/*
 * Read-only totals for work time and electricity, both held as strings.
 */
package entity;

public class MgdProjectInfo {
    private String totalWorkTime;
    private String totalElectricity;

    public String getTotalWorkTime() {
        return totalWorkTime;
    }

    public String getTotalElectricity() {
        return totalElectricity;
    }
}
