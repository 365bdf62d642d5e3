/*
 * Callbacks for querying the parameter list and for setting whether a parameter is enabled, each
 * with its failure callback.
 */
package view_interface;

import entity.ParameterListInfo;

import java.util.List;

public interface ParameterListFragmentInterface {
    void queryParameterListSuc(List<ParameterListInfo> parameterList);
    void queryParameterListFail(int code, String msg);
    void setParameterEnableSuc();
    void setParameterEnableFail(int code, String msg);
}
