/*
 * Holds one project's details as plain fields with getters and setters, plus two nested holders
 * for bound devices. BindDTUBean can carry its own list of BindCABBean entries, and BindCABBean
 * also appears directly in the top-level bindCAB list. No method computes, validates or converts
 * anything: each setter stores its argument as given, and each getter returns the stored value.
 * The object can therefore be filled field by field and read back in any order. Unset int fields
 * read as 0, and unset String and List fields read as null.
 */
package entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Several values come in pairs of a code and a display text: prjType with prjTypeName, prjCadState
 * with prjCadStateName, heatingType with heatingTypeName, and beDepartmentId with
 * beDepartmentName. Setting one member of a pair leaves the other untouched, so a caller that
 * changes a code must also set the matching name.
 */
public class CreatProjectInfo {
    private String localInfo;
    private String faultFlag;
    private String classVal;
    /**
     * faultGrade is a String here, while CreatProjectResultInfo.InfoBean holds its faultGrade as
     * an int, so copying between them needs parsing one way and formatting the other.
     */
    private String faultGrade;
    private String prjSvgLocalUrl;
    private String prjCadStateName;
    private String heatingTypeName;
    private String companyName;
    /**
     * isOnline is kept as a String, while BindCABBean.onlineFlag is a boolean, so moving an online
     * state between the project and a cabinet needs an explicit conversion.
     */
    private String isOnline;
    private String permissionList;
    private String beDepartmentName;


    private int prjType;
    /**
     * id is a long, wider than the int id of BindCABBean and of CreatProjectResultInfo.InfoBean.
     * Casting it down to int wraps any value above 2147483647 into a different number.
     */
    private long id;
    private int tenantId;
    private int createdStep;
    private int beDepartmentId;
    private String prjName;
    private String beginTime;
    private String completedTime;
    private String prjProvince;
    private String prjCity;
    private String prjDistrictCounty;
    private String prjCommunity;
    private String installPosition;
    /**
     * Longitude and latitude are Strings, so numeric use needs parsing first. Double.parseDouble
     * throws NumberFormatException on an empty or non-numeric value.
     */
    private String geoLng;
    private String geoLat;
    private String prjLeader;
    private String prjLeaderTel;
    private String aftersaleLeader;
    private String aftersaleLeaderTel;
    private String prjOwner;
    private String prjOwnerTel;
    private String prjCode;
    private String prjDetailedAddress;
    private String prjIntroduction;
    private String prjImage;
    private String prjSvgUrl;
    private String heatingType;
    /**
     * heatingArea and tankCapacity are Strings with no unit attached, so any arithmetic on them
     * needs parsing by the caller.
     */
    private String heatingArea;
    private String tankCapacity;
    private String prjCadUrl;
    private int prjCadState;
    /**
     * isDelete, like createdStep and prjCadState, accepts any int including negatives; this class
     * enforces no range.
     */
    private int isDelete;
    private int createId;
    private String createUserName;
    private String prjTypeName;
    /**
     * bindDTU and bindCAB start as null, unlike the nested BindDTUBean.bindCAB list, which starts
     * empty. Code reading these two should check for null before iterating.
     */
    private List<BindDTUBean> bindDTU;
    private List<BindCABBean> bindCAB;
    /**
     * defaultCabinetId reads 0 until setDefaultCabinetId is called, and nothing here checks that
     * it matches the id of any entry in bindCAB.
     */
    private int defaultCabinetId;

    public int getDefaultCabinetId() {
        return defaultCabinetId;
    }

    public void setDefaultCabinetId(int defaultCabinetId) {
        this.defaultCabinetId = defaultCabinetId;
    }

    public int getPrjType() {
        return prjType;
    }

    public void setPrjType(int prjType) {
        this.prjType = prjType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getCreatedStep() {
        return createdStep;
    }

    public void setCreatedStep(int createdStep) {
        this.createdStep = createdStep;
    }

    public int getBeDepartmentId() {
        return beDepartmentId;
    }

    public void setBeDepartmentId(int beDepartmentId) {
        this.beDepartmentId = beDepartmentId;
    }

    public String getPrjName() {
        return prjName;
    }

    public void setPrjName(String prjName) {
        this.prjName = prjName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCompletedTime() {
        return completedTime;
    }

    public void setCompletedTime(String completedTime) {
        this.completedTime = completedTime;
    }

    public String getPrjProvince() {
        return prjProvince;
    }

    public void setPrjProvince(String prjProvince) {
        this.prjProvince = prjProvince;
    }

    public String getPrjCity() {
        return prjCity;
    }

    public void setPrjCity(String prjCity) {
        this.prjCity = prjCity;
    }

    public String getPrjDistrictCounty() {
        return prjDistrictCounty;
    }

    public void setPrjDistrictCounty(String prjDistrictCounty) {
        this.prjDistrictCounty = prjDistrictCounty;
    }

    public String getPrjCommunity() {
        return prjCommunity;
    }

    public void setPrjCommunity(String prjCommunity) {
        this.prjCommunity = prjCommunity;
    }

    public String getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(String installPosition) {
        this.installPosition = installPosition;
    }

    public String getGeoLng() {
        return geoLng;
    }

    public void setGeoLng(String geoLng) {
        this.geoLng = geoLng;
    }

    public String getGeoLat() {
        return geoLat;
    }

    public void setGeoLat(String geoLat) {
        this.geoLat = geoLat;
    }

    public String getPrjLeader() {
        return prjLeader;
    }

    public void setPrjLeader(String prjLeader) {
        this.prjLeader = prjLeader;
    }

    public String getPrjLeaderTel() {
        return prjLeaderTel;
    }

    public void setPrjLeaderTel(String prjLeaderTel) {
        this.prjLeaderTel = prjLeaderTel;
    }

    public String getAftersaleLeader() {
        return aftersaleLeader;
    }

    public void setAftersaleLeader(String aftersaleLeader) {
        this.aftersaleLeader = aftersaleLeader;
    }

    public String getAftersaleLeaderTel() {
        return aftersaleLeaderTel;
    }

    public void setAftersaleLeaderTel(String aftersaleLeaderTel) {
        this.aftersaleLeaderTel = aftersaleLeaderTel;
    }

    public String getPrjOwner() {
        return prjOwner;
    }

    public void setPrjOwner(String prjOwner) {
        this.prjOwner = prjOwner;
    }

    public String getPrjOwnerTel() {
        return prjOwnerTel;
    }

    public void setPrjOwnerTel(String prjOwnerTel) {
        this.prjOwnerTel = prjOwnerTel;
    }

    public String getPrjCode() {
        return prjCode;
    }

    public void setPrjCode(String prjCode) {
        this.prjCode = prjCode;
    }

    public String getPrjDetailedAddress() {
        return prjDetailedAddress;
    }

    public void setPrjDetailedAddress(String prjDetailedAddress) {
        this.prjDetailedAddress = prjDetailedAddress;
    }

    public String getPrjIntroduction() {
        return prjIntroduction;
    }

    public void setPrjIntroduction(String prjIntroduction) {
        this.prjIntroduction = prjIntroduction;
    }

    public String getPrjImage() {
        return prjImage;
    }

    public void setPrjImage(String prjImage) {
        this.prjImage = prjImage;
    }

    public String getPrjSvgUrl() {
        return prjSvgUrl;
    }

    public void setPrjSvgUrl(String prjSvgUrl) {
        this.prjSvgUrl = prjSvgUrl;
    }

    public String getHeatingType() {
        return heatingType;
    }

    public void setHeatingType(String heatingType) {
        this.heatingType = heatingType;
    }

    public String getHeatingArea() {
        return heatingArea;
    }

    public void setHeatingArea(String heatingArea) {
        this.heatingArea = heatingArea;
    }

    public String getTankCapacity() {
        return tankCapacity;
    }

    public void setTankCapacity(String tankCapacity) {
        this.tankCapacity = tankCapacity;
    }

    public String getPrjCadUrl() {
        return prjCadUrl;
    }

    public void setPrjCadUrl(String prjCadUrl) {
        this.prjCadUrl = prjCadUrl;
    }

    public int getPrjCadState() {
        return prjCadState;
    }

    public void setPrjCadState(int prjCadState) {
        this.prjCadState = prjCadState;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getCreateId() {
        return createId;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getPrjTypeName() {
        return prjTypeName;
    }

    public void setPrjTypeName(String prjTypeName) {
        this.prjTypeName = prjTypeName;
    }

    public String getLocalInfo() {
        return localInfo;
    }

    public void setLocalInfo(String localInfo) {
        this.localInfo = localInfo;
    }

    public String getFaultFlag() {
        return faultFlag;
    }

    public void setFaultFlag(String faultFlag) {
        this.faultFlag = faultFlag;
    }

    public String getClassVal() {
        return classVal;
    }

    public void setClassVal(String classVal) {
        this.classVal = classVal;
    }

    public String getFaultGrade() {
        return faultGrade;
    }

    public void setFaultGrade(String faultGrade) {
        this.faultGrade = faultGrade;
    }

    public String getPrjSvgLocalUrl() {
        return prjSvgLocalUrl;
    }

    public void setPrjSvgLocalUrl(String prjSvgLocalUrl) {
        this.prjSvgLocalUrl = prjSvgLocalUrl;
    }

    public String getPrjCadStateName() {
        return prjCadStateName;
    }

    public void setPrjCadStateName(String prjCadStateName) {
        this.prjCadStateName = prjCadStateName;
    }

    public String getHeatingTypeName() {
        return heatingTypeName;
    }

    public void setHeatingTypeName(String heatingTypeName) {
        this.heatingTypeName = heatingTypeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(String permissionList) {
        this.permissionList = permissionList;
    }

    public String getBeDepartmentName() {
        return beDepartmentName;
    }

    public void setBeDepartmentName(String beDepartmentName) {
        this.beDepartmentName = beDepartmentName;
    }

    public List<BindDTUBean> getBindDTU() {
        return bindDTU;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list show through getBindDTU. Passing null makes the getter return null again.
     */
    public void setBindDTU(List<BindDTUBean> bindDTU) {
        this.bindDTU = bindDTU;

    }

    public List<BindCABBean> getBindCAB() {
        return bindCAB;
    }


    /**
     * Stores the given list reference as is, so the top-level list and a BindDTUBean.bindCAB list
     * can be the very same object if a caller passes one list to both.
     */
    public void setBindCAB(List<BindCABBean> bindCAB) {
        this.bindCAB = bindCAB;

    }


    /**
     * Holds one bound DTU entry with its identifiers and a nested list of cabinet entries. The
     * nested list is created empty for each instance, so getBindCAB returns an empty list rather
     * than null until setBindCAB replaces it.
     */
    public static class BindDTUBean {
        private int configId;
        private int typeId;
        private String dtuCode;
        private String dtuname;
        private List<BindCABBean> bindCAB = new ArrayList<>();

        public int getConfigId() {
            return configId;
        }

        public void setConfigId(int configId) {
            this.configId = configId;
        }

        public List<BindCABBean> getBindCAB() {
            return bindCAB;
        }

        /**
         * Replacing the list discards the initial empty one, and passing null brings back the null
         * case that the field initializer otherwise avoids.
         */
        public void setBindCAB(List<BindCABBean> bindCAB) {
            this.bindCAB = bindCAB;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getDtuCode() {
            return dtuCode;
        }

        public void setDtuCode(String dtuCode) {
            this.dtuCode = dtuCode;
        }

        public String getDtuname() {
            return dtuname;
        }

        public void setDtuname(String dtuname) {
            this.dtuname = dtuname;
        }


    }


    /**
     * Holds one bound cabinet entry and is used both in the top-level bindCAB list and in each
     * BindDTUBean.bindCAB list. A change to its fields is seen through every list that holds the
     * same instance.
     */
    public static class BindCABBean {

        private String barCode;
        private String configName;
        private int id;
        /**
         * onlineFlag defaults to false, so an entry whose flag was never set reads false through
         * isOnlineFlag, the same as an explicit false.
         */
        private boolean onlineFlag;
        private int cabinetTypeId;
        /**
         * beDtuCode is a String like BindDTUBean.dtuCode, but nothing in this class ties a cabinet
         * to the DTU whose list holds it; keeping the two matched is up to the caller.
         */
        private String beDtuCode;
        private int subId;
        private String cabinetTypeName;

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getConfigName() {
            return configName;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Uses the is prefix because the field is a primitive boolean, following the JavaBeans
         * pattern for boolean properties.
         */
        public boolean isOnlineFlag() {
            return onlineFlag;
        }

        public void setOnlineFlag(boolean onlineFlag) {
            this.onlineFlag = onlineFlag;
        }

        public int getCabinetTypeId() {
            return cabinetTypeId;
        }

        public void setCabinetTypeId(int cabinetTypeId) {
            this.cabinetTypeId = cabinetTypeId;
        }

        public String getBeDtuCode() {
            return beDtuCode;
        }

        public void setBeDtuCode(String beDtuCode) {
            this.beDtuCode = beDtuCode;
        }

        public int getSubId() {
            return subId;
        }

        public void setSubId(int subId) {
            this.subId = subId;
        }

        public String getCabinetTypeName() {
            return cabinetTypeName;
        }

        public void setCabinetTypeName(String cabinetTypeName) {
            this.cabinetTypeName = cabinetTypeName;
        }
    }
}
