/*
 * Reports a fault revision: no data on success, code and message on failure.
 */
package view_interface;

public interface ReviseFaultActivityInterface {
    void ReviseFaultInfoSuc();
    void ReviseFaultInfoFail(int code, String msg);

}
