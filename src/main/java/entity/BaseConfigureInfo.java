/*
 * Holds seven string settings for a device and project as a mutable bean. Each getter returns its
 * field and each setter stores the given value, with null allowed for every field.
 */
package entity;

public class BaseConfigureInfo
{
    /**
     * company, modelVersion, dtuCode and dtuModelVer share names with fields in CabinetInfo and
     * ChildDeviceAddressInfo.CabinetTypeEntitiesBean, but no code here copies between them.
     */
    private String company;
    private String modelVersion;
    private String dtuCode;
    private String dtuModelVer;

    private String prjImage;//项目图片
    private String prjCadState;//项目CAD图纸
    /**
     * Stored apart from prjCadState, so setting one does not change the other.
     */
    private String prjCadUrl;

    public String getPrjCadUrl() {
        return prjCadUrl;
    }

    public void setPrjCadUrl(String prjCadUrl) {
        this.prjCadUrl = prjCadUrl;
    }

    public String getPrjCadState() {
        return prjCadState;
    }

    public void setPrjCadState(String prjCadState) {
        this.prjCadState = prjCadState;
    }

    public String getPrjImage() {
        return prjImage;
    }

    public void setPrjImage(String prjImage) {
        this.prjImage = prjImage;
    }

    public String getCompany()
    {
        return company;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    public String getModelVersion()
    {
        return modelVersion;
    }

    public void setModelVersion(String modelVersion)
    {
        this.modelVersion = modelVersion;
    }

    public String getDtuCode()
    {
        return dtuCode;
    }

    public void setDtuCode(String dtuCode)
    {
        this.dtuCode = dtuCode;
    }

    public String getDtuModelVer()
    {
        return dtuModelVer;
    }

    public void setDtuModelVer(String dtuModelVer)
    {
        this.dtuModelVer = dtuModelVer;
    }
}
