/*
 * Mutable alarm trigger: an int parameter code, its text form, an operator and a threshold value.
 * The code has a setter but no getter.
 */
package entity;

public class FaultTriggerInfo {
    private int alarmParamCode;
    private String alarmParamString;
    private String alarmOperator;
    /**
     * Kept as a string, so no numeric parsing or range check happens in this class.
     */
    private String alarmValue;

    public void setAlarmParamCode(int alarmParamCode) {
        this.alarmParamCode = alarmParamCode;
    }

    public String getAlarmParamString() {
        return alarmParamString;
    }

    public void setAlarmParamString(String alarmParamString) {
        this.alarmParamString = alarmParamString;
    }

    public String getAlarmOperator() {
        return alarmOperator;
    }

    public void setAlarmOperator(String alarmOperator) {
        this.alarmOperator = alarmOperator;
    }

    public String getAlarmValue() {
        return alarmValue;
    }

    public void setAlarmValue(String alarmValue) {
        this.alarmValue = alarmValue;
    }
}
