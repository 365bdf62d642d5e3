package view_interface;

import entity.HandAutoModel;
import entity.ParameterContent;

import java.util.List;

public interface OperationPanelFragmentInterface {
    void showTopRecyclerview(List<ParameterContent> parameterContentList);
    void showBottomRecyclerview(List<HandAutoModel> handAutoModelList);
    void setSwtichSuc(Integer s);
    void setSwtichFail(int code, String msg);
}
