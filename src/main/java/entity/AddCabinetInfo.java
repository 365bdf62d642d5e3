/*
 * Holds nine values for a cabinet as a plain mutable bean. Each private field has one getter that
 * returns it and one setter that stores the given value with no checks. No method reads or writes
 * more than one field. Reference fields stay null and beProjectId stays 0 until a setter is
 * called.
 */
package entity;

import java.util.List;

public class AddCabinetInfo {

    /**
     * The setter keeps the caller's list reference and the getter hands back that same reference,
     * so a change made through either one shows in the other.
     */
    private List<String> childCodeList;
    /**
     * Typed Object, like cabinetCode and beTenantId, so a number or a string can be stored alike;
     * CabinetInfo keeps the matching fields as int and String.
     */
    private Object id;
    private Object cabinetCode;
    private String cabinetCoreModel;
    private String subDtuNamePrefix;
    private String dtuModelVer;
    private String dtuCode;
    private Object beTenantId;
    /**
     * A primitive long, so it can never be null and reads 0 when unset.
     */
    private long beProjectId;

    public String getSubDtuNamePrefix() {
        return subDtuNamePrefix;
    }

    public void setSubDtuNamePrefix(String subDtuNamePrefix) {
        this.subDtuNamePrefix = subDtuNamePrefix;
    }

    public List<String> getChildCodeList() {
        return childCodeList;
    }

    public void setChildCodeList(List<String> childCodeList) {
        this.childCodeList = childCodeList;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getCabinetCode() {
        return cabinetCode;
    }

    public void setCabinetCode(Object cabinetCode) {
        this.cabinetCode = cabinetCode;
    }

    public String getCabinetCoreModel() {
        return cabinetCoreModel;
    }

    public void setCabinetCoreModel(String cabinetCoreModel) {
        this.cabinetCoreModel = cabinetCoreModel;
    }

    public String getDtuModelVer() {
        return dtuModelVer;
    }

    public void setDtuModelVer(String dtuModelVer) {
        this.dtuModelVer = dtuModelVer;
    }

    public String getDtuCode() {
        return dtuCode;
    }

    public void setDtuCode(String dtuCode) {
        this.dtuCode = dtuCode;
    }

    public Object getBeTenantId() {
        return beTenantId;
    }

    public void setBeTenantId(Object beTenantId) {
        this.beTenantId = beTenantId;
    }

    public long getBeProjectId() {
        return beProjectId;
    }

    public void setBeProjectId(long beProjectId) {
        this.beProjectId = beProjectId;
    }
}
