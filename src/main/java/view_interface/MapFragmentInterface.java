/*
 * Callbacks for loading all projects as a list and a single project by id, each with a failure
 * callback.
 */
package view_interface;

import entity.CreatProjectInfo;

import java.util.List;

public interface MapFragmentInterface {
    void getProjectInfoSuc(List<CreatProjectInfo> projectInfoList);
    void getProjectInfoFail(int code, String msg);
    void getProjectInfoForIdSuc(CreatProjectInfo projectInfo);
    void getProjectInfoForIdFail(int code, String msg);
}
