/*
 * Carries a parameter update for one cabinet in one of two shapes. The first is a symbol with a
 * new value; the second is an id with a symbol, a start time and a finish time. Fields a
 * constructor does not take stay null or zero.
 */
package entity;

public class UpdateParameterInfo {
    private int id;
    private int cabinetId;
    private String paramSymbol;
    private String value;
    private String startTime;
    private String finishTime;

    public UpdateParameterInfo(String paramSymbol, String value, int cabinetId) {
        this.paramSymbol = paramSymbol;
        this.value = value;
        this.cabinetId = cabinetId;
    }

    public UpdateParameterInfo(int id, int cabinetId, String paramSymbol, String startTime, String finishTime) {
        this.id = id;
        this.cabinetId = cabinetId;
        this.paramSymbol = paramSymbol;
        this.startTime = startTime;
        this.finishTime = finishTime;
    }
}
