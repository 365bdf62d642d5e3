/*
 * Bundles lists of CreatProjectInfo BindDTUBean and BindCABBean entries with a long id. All three
 * are fixed by the constructor and have no getters.
 */
package entity;

import java.util.List;

public class UpdateThreeInfo {
    private List<CreatProjectInfo.BindDTUBean> bindDTU;
    private List<CreatProjectInfo.BindCABBean> bindCAB;
    private long id;

    public UpdateThreeInfo(List<CreatProjectInfo.BindDTUBean> bindDTU, List<CreatProjectInfo.BindCABBean> bindCAB, long id) {
        this.bindDTU = bindDTU;
        this.bindCAB = bindCAB;
        this.id = id;
    }
}
