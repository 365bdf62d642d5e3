/*
 * Reports completing a fault: no data on success, code and message on failure.
 */
package view_interface;

public interface FinishFaultActivityInterface {
    void completeSuc();
    void completeFail(int code, String msg);

}
