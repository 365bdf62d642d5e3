/*
 * Success and failure callbacks for reading the list of work models and for setting the work
 * model.
 */
package view_interface;

import entity.WorkModelInfo;

import java.util.List;

public interface WorkModeActivityInterface  {
    void getWorkModelSuc(List<WorkModelInfo> workModelInfoList);
    void getWorkModelFail(int ret, String info);
    void setWorkModelSuc();
    void setWorkModelFail(int ret, String info);

}
