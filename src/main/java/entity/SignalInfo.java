/*
 * Mutable signal record: id, symbol, name, type, drawing name, cabinet type id and project id,
 * each with a setter. Every field except beProjectId also has a getter.
 */
package entity;

public class SignalInfo {
    private int id;
    private String symbol;
    private String signalName;
    private String signalType;
    private String drawingName;
    /**
     * Held as a string, unlike the int id and the long beProjectId.
     */
    private String beCabinetTypeId;
    /**
     * A long, so ids beyond int range fit; it can be set but not read in this class.
     */
    private long beProjectId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSignalName() {
        return signalName;
    }

    public void setSignalName(String signalName) {
        this.signalName = signalName;
    }

    public String getSignalType() {
        return signalType;
    }

    public void setSignalType(String signalType) {
        this.signalType = signalType;
    }

    public String getDrawingName() {
        return drawingName;
    }

    public void setDrawingName(String drawingName) {
        this.drawingName = drawingName;
    }

    public String getBeCabinetTypeId() {
        return beCabinetTypeId;
    }

    public void setBeCabinetTypeId(String beCabinetTypeId) {
        this.beCabinetTypeId = beCabinetTypeId;
    }

    public void setBeProjectId(long beProjectId) {
        this.beProjectId = beProjectId;
    }
}
