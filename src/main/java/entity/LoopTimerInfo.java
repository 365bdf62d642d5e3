/*
 * Describes a parameter's min and max values for a project and a cabinet, with a string id and a
 * parameter name. The bounds are strings, so no numeric range check is made; projectId and
 * cabinetId are stored but have no getters.
 */
package entity;

public class LoopTimerInfo {
    private String id;
    private String paramName;
    private long projectId;
    private String minValue;
    private String maxValue;
    private int cabinetId;

    public LoopTimerInfo() {
    }

    public LoopTimerInfo(String id, String paramName, long projectId, String minValue, String maxValue, int cabinetId) {
        this.id = id;
        this.paramName = paramName;
        this.projectId = projectId;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.cabinetId = cabinetId;
    }

    public String getId() {
        return id;
    }

    public String getParamName() {
        return paramName;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }
}
