/*
 * Supplies two lists to display, ParameterContent and HandAutoModel entries, plus a switch result;
 * only the switch has a failure callback.
 */
package view_interface;

import entity.HandAutoModel;
import entity.ParameterContent;

import java.util.List;

public interface OperationPanelFragmentInterface {
    void showTopRecyclerview(List<ParameterContent> parameterContentList);
    void showBottomRecyclerview(List<HandAutoModel> handAutoModelList);
    void setSwtichSuc(Integer result);
    void setSwtichFail(int code, String msg);
}
