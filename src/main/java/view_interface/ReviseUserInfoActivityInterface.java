/*
 * Reports a user info change, carrying a code and message only when it fails.
 */
package view_interface;

public interface ReviseUserInfoActivityInterface {
    void reviseUserInfoSuc();
    void reviseUserInfoFail(int code, String msg);
}
