/*
 * Reports an update with no success data, and a code and message on failure.
 */
package view_interface;

public interface ReviseParameterDialogActivityInterface {
    void updateInfoSuc();
    void updateInfoFail(int code, String msg);
}
