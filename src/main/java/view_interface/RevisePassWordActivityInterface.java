/*
 * Reports a password change, carrying a code and message only when it fails.
 */
package view_interface;

public interface RevisePassWordActivityInterface {
    void revisePassWordSuc();
    void revisePassWordFail(int code, String msg);

}
