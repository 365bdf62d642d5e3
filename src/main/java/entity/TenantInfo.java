/*
 * Holds a tenant's numeric id and name, each read and written through a plain getter and setter
 * pair.
 */
package entity;

public class TenantInfo {
    private int id;
    private String tenantName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }
}
