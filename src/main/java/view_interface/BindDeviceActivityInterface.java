/*
 * Reports a project update: success carries no data, failure carries a code and message.
 */
package view_interface;

public interface BindDeviceActivityInterface {
    void updateProjecSuc();
    void updateProjecFail(int code, String msg);
}
