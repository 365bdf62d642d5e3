/*
 * Read-only page of fault records: a list whose entries each carry an id, grade, type, real
 * project code, trigger time, cause, description, project name, repair time and repair
 * description.
 */
package entity;

import java.util.List;

public class NewFaultInfo {
    /**
     * Has no initializer, so getList returns null until the field is filled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One fault entry; its times are held as strings, so no date parsing or ordering happens here.
     */
    public static class ListBean {
        private int id;
        private String faultGrade;
        private String faultType;
        private String realPrjCode;
        private String triggerTime;
        private String faultCause;
        private String faultDesc;
        private String projectName;
        private String repairTime;
        private String repairDesc;

        public int getId() {
            return id;
        }

        public String getFaultGrade() {
            return faultGrade;
        }

        public String getFaultType() {
            return faultType;
        }

        public String getRealPrjCode() {
            return realPrjCode;
        }

        public String getTriggerTime() {
            return triggerTime;
        }

        public String getFaultCause() {
            return faultCause;
        }

        public String getFaultDesc() {
            return faultDesc;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRepairTime() {
            return repairTime;
        }

        public String getRepairDesc() {
            return repairDesc;
        }
    }
}
