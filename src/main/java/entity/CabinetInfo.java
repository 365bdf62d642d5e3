/*
 * Holds one cabinet record as a mutable bean, and each accessor reads or writes a single field
 * with no checks. Ids and the status are primitive ints that read 0 until set, while the strings
 * and childCodeList read null. Many field names match AddCabinetInfo but with narrower or fixed
 * types, so moving values between the two classes needs casts or conversion.
 */
package entity;

import java.util.List;

public class CabinetInfo {

    private String company;
    private String protocolName;
    private int id;
    private String cabinetCode;
    private String cabinetCoreModel;
    /**
     * A plain int with no range check; any int value, including negatives, is kept as given.
     */
    private int cabinetStatus;
    private int beDtuId;
    private int beTenantId;
    /**
     * An int here but a long in AddCabinetInfo and AlarmInfo, so a value above Integer.MAX_VALUE
     * coming from those classes would need narrowing before it fits.
     */
    private int beProjectId;
    /**
     * Typed Object rather than boolean, so it can be null or hold a value of any type; callers
     * must check its type before they use it.
     */
    private Object isDelete;
    private String dtuModelVer;
    private String dtuCode;
    /**
     * Stored by reference without copying, so the list passed to setChildCodeList is the same list
     * that getChildCodeList returns.
     */
    private List<String> childCodeList;
    private String subDtuNamePrefix;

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

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCabinetCode() {
        return cabinetCode;
    }

    public void setCabinetCode(String cabinetCode) {
        this.cabinetCode = cabinetCode;
    }

    public String getCabinetCoreModel() {
        return cabinetCoreModel;
    }

    public void setCabinetCoreModel(String cabinetCoreModel) {
        this.cabinetCoreModel = cabinetCoreModel;
    }

    public int getCabinetStatus() {
        return cabinetStatus;
    }

    public void setCabinetStatus(int cabinetStatus) {
        this.cabinetStatus = cabinetStatus;
    }

    public int getBeDtuId() {
        return beDtuId;
    }

    public void setBeDtuId(int beDtuId) {
        this.beDtuId = beDtuId;
    }

    public int getBeTenantId() {
        return beTenantId;
    }

    public void setBeTenantId(int beTenantId) {
        this.beTenantId = beTenantId;
    }

    public int getBeProjectId() {
        return beProjectId;
    }

    public void setBeProjectId(int beProjectId) {
        this.beProjectId = beProjectId;
    }

    public Object getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Object isDelete) {
        this.isDelete = isDelete;
    }

    public String getDtuCode() {
        return dtuCode;
    }

    public void setDtuCode(String dtuCode) {
        this.dtuCode = dtuCode;
    }

    public String getDtuModelVer() {
        return dtuModelVer;
    }

    public void setDtuModelVer(String dtuModelVer) {
        this.dtuModelVer = dtuModelVer;
    }
}
