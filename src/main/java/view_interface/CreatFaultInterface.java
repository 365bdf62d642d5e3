/*
 * Callbacks for listing projects for a city and creating a fault; the query returns
 * CreatProjectInfo entries, while creation success returns nothing.
 */
package view_interface;

import entity.CreatProjectInfo;

import java.util.List;

public interface CreatFaultInterface {
    void queryProjectForCitySuc(List<CreatProjectInfo> projectList);
    void queryProjectForCityFail(int code, String msg);
    void creatFaultInfoSuc();
    void creatFaultInfoFail(int code, String msg);
}
