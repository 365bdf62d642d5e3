/*
 * Reports a VersionInfo on success, or a failure code and message.
 */
package view_interface;

import entity.VersionInfo;

public interface MainActivityInterface {
    void getVersionInfoSuc(VersionInfo versionInfo);
    void getVersionInfoFail(int code, String msg);
}
