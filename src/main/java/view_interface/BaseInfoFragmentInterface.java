/*
 * Reports the default project code as a String, or a failure code and message.
 */
package view_interface;

public interface BaseInfoFragmentInterface {
    void getProjectCodeSuc(String defaultProjectCode);
    void getProjectCodeFail(int code, String msg);
}
