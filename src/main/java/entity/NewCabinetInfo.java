/*
 * Read-only cabinet model record: id, model version and description, plus the id and name of a
 * configuration.
 */
package entity;

public class NewCabinetInfo {
    private int id;
    private String modelVersion;
    private String modelDesc;
    private int configId;
    private String configName;

    public int getId() {
        return id;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public String getModelDesc() {
        return modelDesc;
    }

    public int getConfigId() {
        return configId;
    }

    public String getConfigName() {
        return configName;
    }
}
