/*
 * Keeps four values that are assigned only by its one constructor, in declaration order, and no
 * method reads or changes them afterwards.
 */
package entity;

public class CorrelationInfo {

    private int id;
    private String groupName;
    private String paramSymbol;
    private int cabinetId;

    public CorrelationInfo(int id, String groupName, String paramSymbol, int cabinetId) {
        this.id = id;
        this.groupName = groupName;
        this.paramSymbol = paramSymbol;
        this.cabinetId = cabinetId;
    }
}
