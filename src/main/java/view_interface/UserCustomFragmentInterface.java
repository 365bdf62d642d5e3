/*
 * Reports deleting a fault meta record: no data on success, code and message on failure.
 */
package view_interface;

public interface UserCustomFragmentInterface {
    void DeleteFaultMetaSuc();
    void DeleteFaultMetaFail(int code, String msg);
}
