/*
 * Outer type with no members of its own beyond the nested RepairBean, whose fields have setters
 * but no getters.
 */
package entity;

public class RepairInfo {

    //故障维修完成: 故障id, 状态("2"已解决), 维修记录
    public static class RepairBean {
        private String id;
        private String faultState;
        private String repairDesc;

        public void setId(String id) {
            this.id = id;
        }

        public void setFaultState(String faultState) {
            this.faultState = faultState;
        }

        public void setRepairDesc(String repairDesc) {
            this.repairDesc = repairDesc;
        }
    }
}
