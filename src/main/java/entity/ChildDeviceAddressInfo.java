/*
 * Groups one permission record, a single-or-not flag and a list of type records, each type nested
 * as a static class. All three are mutable beans whose setters store values as given. The outer
 * object holds the nested objects by reference, so changing a bean obtained from a getter changes
 * what this object holds. Unset fields read null, false or 0.
 */
package entity;

import java.util.List;

public class ChildDeviceAddressInfo {

    private CabinetPermissionEntityBean cabinetPermissionEntity;
    /**
     * A primitive boolean, so it defaults to false when never set.
     */
    private boolean isSingle;
    /**
     * Held by reference and returned without copying, so additions or removals made by a caller
     * are seen through this object.
     */
    private List<CabinetTypeEntitiesBean> cabinetTypeEntities;

    /**
     * Under JavaBeans naming, isIsSingle and setIsSingle together form a property named isSingle,
     * which matches the field name.
     */
    public boolean isIsSingle() {
        return isSingle;
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    public CabinetPermissionEntityBean getCabinetPermissionEntity() {
        return cabinetPermissionEntity;
    }

    public void setCabinetPermissionEntity(CabinetPermissionEntityBean cabinetPermissionEntity) {
        this.cabinetPermissionEntity = cabinetPermissionEntity;
    }

    public List<CabinetTypeEntitiesBean> getCabinetTypeEntities() {
        return cabinetTypeEntities;
    }

    public void setCabinetTypeEntities(List<CabinetTypeEntitiesBean> cabinetTypeEntities) {
        this.cabinetTypeEntities = cabinetTypeEntities;
    }

    /**
     * Declared static, so it can be created without an outer ChildDeviceAddressInfo. Its nine
     * fields and their accessors match CommunicationFileInfo one for one, but the two are separate
     * types and neither converts to the other.
     */
    public static class CabinetPermissionEntityBean {

        private int id;
        private int tenantid;
        private int cabinetTypeId;
        /**
         * A plain int with no range check; any value, 0 included, is stored as given.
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

    /**
     * Declared static and created on its own. Ints read 0 and references read null until set. Each
     * accessor touches one field only.
     */
    public static class CabinetTypeEntitiesBean {

        private int id;
        private String modelVersion;
        private String company;
        private String modelDesc;
        private String rs485Config;
        /**
         * minUpload and maxUpload are set separately and nothing here keeps minUpload at or below
         * maxUpload.
         */
        private int minUpload;
        private int maxUpload;
        private int power;
        private int appUi;
        private String opentsdbUrl;
        private String appControl;
        /**
         * Kept separate from deviceTypeString, so setting the int leaves the string unchanged and
         * the reverse.
         */
        private int deviceType;
        private String deviceTypeString;
        /**
         * Typed Object like subJson, so any value can be stored and callers must check its type
         * before they use it.
         */
        private Object btnList;
        private String configName;
        private Object subJson;
        private int subNo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModelVersion() {
            return modelVersion;
        }

        public void setModelVersion(String modelVersion) {
            this.modelVersion = modelVersion;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getModelDesc() {
            return modelDesc;
        }

        public void setModelDesc(String modelDesc) {
            this.modelDesc = modelDesc;
        }

        public String getRs485Config() {
            return rs485Config;
        }

        public void setRs485Config(String rs485Config) {
            this.rs485Config = rs485Config;
        }

        public int getMinUpload() {
            return minUpload;
        }

        public void setMinUpload(int minUpload) {
            this.minUpload = minUpload;
        }

        public int getMaxUpload() {
            return maxUpload;
        }

        public void setMaxUpload(int maxUpload) {
            this.maxUpload = maxUpload;
        }

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public int getAppUi() {
            return appUi;
        }

        public void setAppUi(int appUi) {
            this.appUi = appUi;
        }

        public String getOpentsdbUrl() {
            return opentsdbUrl;
        }

        public void setOpentsdbUrl(String opentsdbUrl) {
            this.opentsdbUrl = opentsdbUrl;
        }

        public String getAppControl() {
            return appControl;
        }

        public void setAppControl(String appControl) {
            this.appControl = appControl;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceTypeString() {
            return deviceTypeString;
        }

        public void setDeviceTypeString(String deviceTypeString) {
            this.deviceTypeString = deviceTypeString;
        }

        public Object getBtnList() {
            return btnList;
        }

        public void setBtnList(Object btnList) {
            this.btnList = btnList;
        }

        public String getConfigName() {
            return configName;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }

        public Object getSubJson() {
            return subJson;
        }

        public void setSubJson(Object subJson) {
            this.subJson = subJson;
        }

        public int getSubNo() {
            return subNo;
        }

        public void setSubNo(int subNo) {
            this.subNo = subNo;
        }
    }
}
