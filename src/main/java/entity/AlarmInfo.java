/*
 * Holds the settings of one alarm rule as a mutable bean whose setters store values as given and
 * whose getters return them unchanged. The condition is carried in four separate fields
 * (conditions, conditionString, conditionJson, faultCondition), and no code here links them.
 * Setting one leaves the other three as they were, so callers must keep them in step themselves.
 * Ids use mixed widths: id, userId and cabinetTypeId are int, while beProjectId and cabinetId are
 * long.
 */
package entity;

import java.util.List;

public class AlarmInfo {

    /**
     * Typed Object, so it can hold any value, for example a parsed structure or a string; nothing
     * here converts it to or from conditionJson or conditionString.
     */
    private Object conditions;
    private long beProjectId;
    private String noticeType;
    private String faultType;
    private String faultCode;
    private String faultGrade;
    /**
     * An int that defaults to 0 when never set, so 0 can't be told apart from an unset id.
     */
    private int id;
    private int userId;
    private String conditionString;
    private String faultName;
    private String beDtuCode;
    private String conditionJson;
    /**
     * A long here, while CabinetInfo.getId returns int, so copying that id in widens it and
     * copying this back needs a narrowing cast.
     */
    private long cabinetId;
    private String faultCondition;
    /**
     * The list reference is stored and returned as is, not copied, so the caller and this object
     * share the same list of FaultTriggerInfo entries.
     */
    private List<FaultTriggerInfo> alarmSettingValue;
    private int cabinetTypeId;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    public String getFaultGrade() {
        return faultGrade;
    }

    public void setFaultGrade(String faultGrade) {
        this.faultGrade = faultGrade;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getFaultCondition() {
        return faultCondition;
    }

    public void setFaultCondition(String faultCondition) {
        this.faultCondition = faultCondition;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public long getBeProjectId() {
        return beProjectId;
    }

    public void setBeProjectId(long beProjectId) {
        this.beProjectId = beProjectId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getBeDtuCode() {
        return beDtuCode;
    }

    public void setBeDtuCode(String beDtuCode) {
        this.beDtuCode = beDtuCode;
    }

    public int getCabinetTypeId() {
        return cabinetTypeId;
    }

    public void setCabinetTypeId(int cabinetTypeId) {
        this.cabinetTypeId = cabinetTypeId;
    }

    public String getConditionJson() {
        return conditionJson;
    }

    public void setConditionJson(String conditionJson) {
        this.conditionJson = conditionJson;
    }

    public String getConditionString() {
        return conditionString;
    }

    public void setConditionString(String conditionString) {
        this.conditionString = conditionString;
    }

    public Object getConditions() {
        return conditions;
    }

    public void setConditions(Object conditions) {
        this.conditions = conditions;
    }

    public long getCabinetId() {
        return cabinetId;
    }

    public void setCabinetId(long cabinetId) {
        this.cabinetId = cabinetId;
    }

    public List<FaultTriggerInfo> getAlarmSettingValue() {
        return alarmSettingValue;
    }

    public void setAlarmSettingValue(List<FaultTriggerInfo> alarmSettingValue) {
        this.alarmSettingValue = alarmSettingValue;
    }
}
