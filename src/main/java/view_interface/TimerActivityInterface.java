/*
 * Reports setting timer info: a boxed Integer result, or a code and message.
 */
package view_interface;

public interface TimerActivityInterface {
    void setTimerInfoSuc(Integer integer);
    void setTimerInfoFail(int code, String msg);
}
