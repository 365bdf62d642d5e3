/*
 * Describes an app version: a numeric code, a display name, a download address and content text.
 * All four are read-only through getters.
 */
package entity;

public class VersionInfo {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getContent() {
        return content;
    }
}
