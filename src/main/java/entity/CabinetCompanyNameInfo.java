/*
 * Read-only cabinet model record: numeric id, model version string and model description.
 */
package entity;

public class CabinetCompanyNameInfo {
    private int id;
    private String modelVersion;
    private String modelDesc;

    public int getId() {
        return id;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public String getModelDesc() {
        return modelDesc;
    }
}
