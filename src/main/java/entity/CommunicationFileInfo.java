/*
 * Holds nine values about a configuration file and its device as a mutable bean. Each getter
 * returns one field and each setter stores one value without checks. Its fields and accessors
 * match ChildDeviceAddressInfo.CabinetPermissionEntityBean one for one, though the two types are
 * not related.
 */
package entity;

public class CommunicationFileInfo {

    private int id;
    /**
     * Spelled tenantid in lower case, so its accessors are getTenantid and setTenantid, unlike the
     * beTenantId fields elsewhere.
     */
    private int tenantid;
    private int cabinetTypeId;
    /**
     * An int that reads 0 when unset; no range is enforced.
     */
    private int slaveAddr;
    private int configFileId;
    private String configFileName;
    private String deviceModel;
    private String protocolName;
    private String showName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTenantid() {
        return tenantid;
    }

    public void setTenantid(int tenantid) {
        this.tenantid = tenantid;
    }

    public int getCabinetTypeId() {
        return cabinetTypeId;
    }

    public void setCabinetTypeId(int cabinetTypeId) {
        this.cabinetTypeId = cabinetTypeId;
    }

    public int getSlaveAddr() {
        return slaveAddr;
    }

    public void setSlaveAddr(int slaveAddr) {
        this.slaveAddr = slaveAddr;
    }

    public int getConfigFileId() {
        return configFileId;
    }

    public void setConfigFileId(int configFileId) {
        this.configFileId = configFileId;
    }

    public String getConfigFileName() {
        return configFileName;
    }

    public void setConfigFileName(String configFileName) {
        this.configFileName = configFileName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
