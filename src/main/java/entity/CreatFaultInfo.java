/*
 * Holds a fault record as a mutable bean in which all seven fields are strings. Each setter stores
 * one value and each getter returns it. Unset fields read null.
 */
package entity;

public class CreatFaultInfo {

        /**
         * A String here, while AlarmInfo and CabinetInfo keep ids as int, so moving an id between
         * them needs a conversion.
         */
        private String id;
        private String faultGrade;
        private String faultState;
        private String projectId;
        private String tenantCode;
        /**
         * Kept as text, and nothing here parses it or checks its format.
         */
        private String triggerTime;
        private String faultDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFaultGrade() {
        return faultGrade;
    }

    public void setFaultGrade(String faultGrade) {
        this.faultGrade = faultGrade;
    }

    public String getFaultState() {
        return faultState;
    }

    public void setFaultState(String faultState) {
        this.faultState = faultState;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(String triggerTime) {
        this.triggerTime = triggerTime;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

}
