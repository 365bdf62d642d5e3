/*
 * Callbacks for loading one project by id, an online flag and a list of RbButtonMode entries.
 */
package view_interface;

import entity.CreatProjectInfo;
import entity.RbButtonMode;

import java.util.List;

public interface ProjectInfoActivityInterface {
    void getProjectInfoForIdSuc(CreatProjectInfo projectInfo);
    void getProjectInfoForIdFail(int code, String msg);
    /**
     * The flag is a boxed Boolean, so null must be handled before unboxing.
     */
    void getIsOlineSuc(Boolean isOlone);
    void getIsOlineFail(int code, String msg);
    void getModeButtonSuc(List<RbButtonMode> rbButtonModeList);
    void getModeButtonFail(int code, String msg);
}
