/*
 * Callbacks for reading a list of LoopTimerInfo and for updating it, each with a code-and-message
 * failure.
 */
package view_interface;

import entity.LoopTimerInfo;

import java.util.List;

public interface LoopWaterHotActivityInterface {
    void getTimerInfoSuc(List<LoopTimerInfo> loopTimerInfoList);
    void getTimerInfoFail(int code, String msg);
    void updateTimerInfoSuc();
    void updateTimerInfoFail(int code, String msg);
}
