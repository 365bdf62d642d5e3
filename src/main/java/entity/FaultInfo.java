/*
 * Holds one fault record of six values set once in the constructor and read back through getters.
 * No setter exists, so a changed record needs a new instance.
 */
package entity;

public class FaultInfo {


    public int getType() {
        return type;
    }

    public String getProject_num() {
        return project_num;
    }

    public String getFault_type() {
        return fault_type;
    }

    public String getFault_time() {
        return fault_time;
    }

    public String getFault_content() {
        return fault_content;
    }

    public String getFault_address() {
        return fault_address;
    }

    private int type;
    private String project_num;
    private String fault_type;
    private String fault_time;
    private String fault_content;
    private String fault_address;

    /**
     * Arguments are assigned with no checks, so a null String is kept and later returned as null
     * by its getter.
     */
    public FaultInfo(int type, String project_num, String fault_type, String fault_time, String fault_content, String fault_address) {
        this.type = type;
        this.project_num = project_num;
        this.fault_type = fault_type;
        this.fault_time = fault_time;
        this.fault_content = fault_content;
        this.fault_address = fault_address;
    }


}
