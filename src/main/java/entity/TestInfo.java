/*
 * Pairs a title with a list of RbDataInfo items. The title is fixed at construction, while the
 * list can be replaced through its setter. The list reference is stored as given, not copied, so
 * later changes the caller makes to it show through.
 */
package entity;

import java.util.List;

public class TestInfo {
    private String title;
    private List<RbDataInfo> rbDataInfos;

    public TestInfo(String title, List<RbDataInfo> rbDataInfos) {
        this.title = title;
        this.rbDataInfos = rbDataInfos;
    }

    public String getTitle() {
        return title;
    }

    public List<RbDataInfo> getRbDataInfos() {
        return rbDataInfos;
    }

    public void setRbDataInfos(List<RbDataInfo> rbDataInfos) {
        this.rbDataInfos = rbDataInfos;
    }
}
