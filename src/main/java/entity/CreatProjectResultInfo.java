/*
 * Wraps a boolean outcome flag and one InfoBean of project details, each reached through a getter
 * and setter pair. InfoBean is a plain holder too: every field is stored and returned unchanged,
 * with no checks or conversion. Several of its fields are typed Object rather than String.
 * Whatever value is stored there comes back untyped, and the caller has to test and cast it before
 * use.
 */
package entity;

public class CreatProjectResultInfo {

    /**
     * result defaults to false, so an instance whose setResult was never called cannot be told
     * apart from one set to false explicitly.
     */
    private boolean result;
    /**
     * info stays null until setInfo is called, even when result is true, so a chained call such as
     * getInfo().getId() throws NullPointerException on an instance without info.
     */
    private InfoBean info;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Holds the project details for the outcome. Some address and people fields are Object while
     * their neighbours are String: addrProvince and addrCounty are Object, but addrCity and
     * addrCommunity are String. The four address parts cannot be joined with string methods until
     * the Object ones are converted.
     */
    public static class InfoBean {

        private String customerCode;
        /**
         * heatingArea is a String here as in CreatProjectInfo, so it copies across unchanged.
         * waterTank and heatingTank are separate String fields, with no single tankCapacity field
         * to map them onto.
         */
        private String heatingArea;
        private String waterTank;
        /**
         * collectedTime, netTime, offlineTime, onlineTime and completedTime are plain Strings kept
         * in whatever format the setter received, so comparing them as points in time needs
         * parsing first.
         */
        private String collectedTime;
        /**
         * getAddrCounty returns whatever object was stored. A caller needing text must check
         * instanceof String or call String.valueOf, which turns null into the four-letter text
         * null.
         */
        private Object addrCounty;
        /**
         * geoLng and geoLat are Strings as in CreatProjectInfo, so they can be copied across
         * without parsing.
         */
        private String geoLng;
        private String netTime;
        /**
         * prjBlueprintUrl and prjIconUrl are Object, unlike prjSvgUrl and prjImage in
         * CreatProjectInfo, which are Strings, so copying them across needs a type check or cast.
         */
        private Object prjBlueprintUrl;
        private String prjCode;
        private Object prjMgrCode;
        private String offlineTime;
        private String geoLat;
        private String dtuModel;
        private String cabinetModel;
        private String tenantCode;
        private String addrCommunity;
        private String prjAddr;
        /**
         * prjOwner is an Object here but a String in CreatProjectInfo. prjManager, saleManager,
         * prjMgrCode, saleMgrCode and cabinetCompany are Object as well and need the same check
         * before use as text.
         */
        private Object prjOwner;
        private String addrLocation;
        /**
         * id is an int that reads 0 when never set. CreatProjectInfo stores its id as a long, so
         * copying this value there widens without loss, while the reverse needs a narrowing cast.
         */
        private int id;
        private Object addrProvince;
        /**
         * onlineState is an int, while CreatProjectInfo keeps isOnline as a String and BindCABBean
         * keeps onlineFlag as a boolean; converting between the three forms is left to the caller.
         */
        private int onlineState;
        private Object saleManager;
        private String dtuVersion;
        private String prjName;
        private String onlineTime;
        private String completedTime;
        private String heatingTank;
        /**
         * faultGrade is an int here and a String in CreatProjectInfo. For example, grade 2 becomes
         * "2" through String.valueOf(2), and Integer.parseInt brings it back but throws on an
         * empty or non-numeric String.
         */
        private int faultGrade;
        private Object prjManager;
        private Object cabinetCompany;
        private Object saleMgrCode;
        private String dtuCode;
        private String heatingType;
        private String addrCity;
        /**
         * prjType is a String here but an int in CreatProjectInfo, so copying it across needs
         * Integer.parseInt with the same failure on non-numeric text.
         */
        private String prjType;
        private String cabinetCode;
        private String cabinetVersion;
        private Object prjIconUrl;
        private String prjIntroInfo;

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getHeatingArea() {
            return heatingArea;
        }

        public void setHeatingArea(String heatingArea) {
            this.heatingArea = heatingArea;
        }

        public String getWaterTank() {
            return waterTank;
        }

        public void setWaterTank(String waterTank) {
            this.waterTank = waterTank;
        }

        public String getCollectedTime() {
            return collectedTime;
        }

        public void setCollectedTime(String collectedTime) {
            this.collectedTime = collectedTime;
        }

        public Object getAddrCounty() {
            return addrCounty;
        }

        public void setAddrCounty(Object addrCounty) {
            this.addrCounty = addrCounty;
        }

        public String getGeoLng() {
            return geoLng;
        }

        public void setGeoLng(String geoLng) {
            this.geoLng = geoLng;
        }

        public String getNetTime() {
            return netTime;
        }

        public void setNetTime(String netTime) {
            this.netTime = netTime;
        }

        public Object getPrjBlueprintUrl() {
            return prjBlueprintUrl;
        }

        public void setPrjBlueprintUrl(Object prjBlueprintUrl) {
            this.prjBlueprintUrl = prjBlueprintUrl;
        }

        public String getPrjCode() {
            return prjCode;
        }

        public void setPrjCode(String prjCode) {
            this.prjCode = prjCode;
        }

        public Object getPrjMgrCode() {
            return prjMgrCode;
        }

        public void setPrjMgrCode(Object prjMgrCode) {
            this.prjMgrCode = prjMgrCode;
        }

        public String getOfflineTime() {
            return offlineTime;
        }

        public void setOfflineTime(String offlineTime) {
            this.offlineTime = offlineTime;
        }

        public String getGeoLat() {
            return geoLat;
        }

        public void setGeoLat(String geoLat) {
            this.geoLat = geoLat;
        }

        public String getDtuModel() {
            return dtuModel;
        }

        public void setDtuModel(String dtuModel) {
            this.dtuModel = dtuModel;
        }

        public String getCabinetModel() {
            return cabinetModel;
        }

        public void setCabinetModel(String cabinetModel) {
            this.cabinetModel = cabinetModel;
        }

        public String getTenantCode() {
            return tenantCode;
        }

        public void setTenantCode(String tenantCode) {
            this.tenantCode = tenantCode;
        }

        public String getAddrCommunity() {
            return addrCommunity;
        }

        public void setAddrCommunity(String addrCommunity) {
            this.addrCommunity = addrCommunity;
        }

        public String getPrjAddr() {
            return prjAddr;
        }

        public void setPrjAddr(String prjAddr) {
            this.prjAddr = prjAddr;
        }

        public Object getPrjOwner() {
            return prjOwner;
        }

        public void setPrjOwner(Object prjOwner) {
            this.prjOwner = prjOwner;
        }

        public String getAddrLocation() {
            return addrLocation;
        }

        public void setAddrLocation(String addrLocation) {
            this.addrLocation = addrLocation;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getAddrProvince() {
            return addrProvince;
        }

        public void setAddrProvince(Object addrProvince) {
            this.addrProvince = addrProvince;
        }

        public int getOnlineState() {
            return onlineState;
        }

        public void setOnlineState(int onlineState) {
            this.onlineState = onlineState;
        }

        public Object getSaleManager() {
            return saleManager;
        }

        public void setSaleManager(Object saleManager) {
            this.saleManager = saleManager;
        }

        public String getDtuVersion() {
            return dtuVersion;
        }

        public void setDtuVersion(String dtuVersion) {
            this.dtuVersion = dtuVersion;
        }

        public String getPrjName() {
            return prjName;
        }

        public void setPrjName(String prjName) {
            this.prjName = prjName;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getCompletedTime() {
            return completedTime;
        }

        public void setCompletedTime(String completedTime) {
            this.completedTime = completedTime;
        }

        public String getHeatingTank() {
            return heatingTank;
        }

        public void setHeatingTank(String heatingTank) {
            this.heatingTank = heatingTank;
        }

        public int getFaultGrade() {
            return faultGrade;
        }

        public void setFaultGrade(int faultGrade) {
            this.faultGrade = faultGrade;
        }

        public Object getPrjManager() {
            return prjManager;
        }

        public void setPrjManager(Object prjManager) {
            this.prjManager = prjManager;
        }

        public Object getCabinetCompany() {
            return cabinetCompany;
        }

        public void setCabinetCompany(Object cabinetCompany) {
            this.cabinetCompany = cabinetCompany;
        }

        public Object getSaleMgrCode() {
            return saleMgrCode;
        }

        public void setSaleMgrCode(Object saleMgrCode) {
            this.saleMgrCode = saleMgrCode;
        }

        public String getDtuCode() {
            return dtuCode;
        }

        public void setDtuCode(String dtuCode) {
            this.dtuCode = dtuCode;
        }

        public String getHeatingType() {
            return heatingType;
        }

        public void setHeatingType(String heatingType) {
            this.heatingType = heatingType;
        }

        public String getAddrCity() {
            return addrCity;
        }

        public void setAddrCity(String addrCity) {
            this.addrCity = addrCity;
        }

        public String getPrjType() {
            return prjType;
        }

        public void setPrjType(String prjType) {
            this.prjType = prjType;
        }

        public String getCabinetCode() {
            return cabinetCode;
        }

        public void setCabinetCode(String cabinetCode) {
            this.cabinetCode = cabinetCode;
        }

        public String getCabinetVersion() {
            return cabinetVersion;
        }

        public void setCabinetVersion(String cabinetVersion) {
            this.cabinetVersion = cabinetVersion;
        }

        public Object getPrjIconUrl() {
            return prjIconUrl;
        }

        public void setPrjIconUrl(Object prjIconUrl) {
            this.prjIconUrl = prjIconUrl;
        }

        public String getPrjIntroInfo() {
            return prjIntroInfo;
        }

        public void setPrjIntroInfo(String prjIntroInfo) {
            this.prjIntroInfo = prjIntroInfo;
        }
    }
}
