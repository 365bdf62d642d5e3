/*
 * Groups a list of LoopTimerInfo entries with an int order; both can only be set.
 */
package entity;

import java.util.List;

public class LoopTimerInfoData {
    private int order;
    private List<LoopTimerInfo> data;

    public void setOrder(int order) {
        this.order = order;
    }

    public void setData(List<LoopTimerInfo> data) {
        this.data = data;
    }
}
