/*
 * Reports whether a web login succeeded, or a failure code and message.
 */
package view_interface;

public interface ScanCodeActivityInterface {
    void LoginWebSuc();
    void LoginWebFail(int code, String msg);
}
