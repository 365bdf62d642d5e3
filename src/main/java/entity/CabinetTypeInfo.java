/*
 * Read-only holder for a single model version string.
 */
package entity;

public class CabinetTypeInfo {
    private String modelVersion;

    public String getModelVersion() {
        return modelVersion;
    }
}
