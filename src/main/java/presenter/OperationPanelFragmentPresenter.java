/*
 * Feeds the operation panel view. showView fills two lists with fixed content, and setSwitch sends
 * a SetValue to the server and reports the outcome. The top list pairs four label resources with
 * constant reading strings, and the bottom list holds six HandAutoModel items with icons; both are
 * built synchronously and pushed to OperationPanelFragmentInterface, top list first. The switch
 * request uses RetrofitUtils with the shared Allstatic.token, and its EasySubscriber forwards to
 * setSwtichSuc or setSwtichFail.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;
import com.belbeza.R;

import entity.HandAutoModel;
import entity.ParameterContent;
import entity.SetValue;

import java.util.ArrayList;
import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.OperationPanelFragmentInterface;

public class OperationPanelFragmentPresenter {
    private String TAG = "OperationPanelFragmentPresenter";

    private Context context;
    private OperationPanelFragmentInterface operationPanelFragmentInterface;

    public OperationPanelFragmentPresenter(Context context, OperationPanelFragmentInterface operationPanelFragmentInterface) {
        this.context = context;
        this.operationPanelFragmentInterface = operationPanelFragmentInterface;
    }

    /**
     * This runs entirely on the calling thread with no network access, so the view receives both
     * lists before it returns.
     */
    public void showView(){
        initData();
    }

    /**
     * The switch is the only thing this presenter can change. The Integer reply reaches the view
     * unchanged, and the failure log includes the server message.
     */
    public void setSwitch(SetValue setValue){
        RetrofitUtils.createService(NetService.class)
                .setSwtich("app",Allstatic.token,"app",setValue)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "设置开关成功");
                        setSwtichSuc(integer);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {

                        Log.e(TAG, "设置开关失败+==" + msg);
                        setSwtichFail(errorCode,msg);
                    }
                });
    }

    private void initData(){
        List<ParameterContent> parameterContentList = new ArrayList<>();
        // The readings are constant strings, not live device data, so changing a shown value means
        // editing these literals.
        ParameterContent p1 = new ParameterContent(context.getResources().getString(R.string.jireqiwendu),"70℃");
        ParameterContent p2 = new ParameterContent(context.getResources().getString(R.string.chushuiwendu),"45.2℃");
        ParameterContent p3 = new ParameterContent(context.getResources().getString(R.string.huishuiwendu),"18℃");
        // This fourth entry carries a percent value while the others carry degrees. The unit is
        // part of the string, so the view gets no separate unit field.
        ParameterContent p4 = new ParameterContent(context.getResources().getString(R.string.bushuiwendu),"60%");
        parameterContentList.add(p1);
        parameterContentList.add(p2);
        parameterContentList.add(p3);
        parameterContentList.add(p4);

        showTopRecyclerview(parameterContentList);

        List<HandAutoModel> handAutoModelist = new ArrayList<>();
        // The bottom-list names are literal Chinese text rather than string resources, so unlike
        // the top list they do not follow the device language.
        HandAutoModel h1 = new HandAutoModel("集热泵",R.mipmap.jirebeng);
        HandAutoModel h2 = new HandAutoModel("换热泵",R.mipmap.huanrebeng);
        HandAutoModel h3 = new HandAutoModel("回水阀",R.mipmap.huishuifa);
        HandAutoModel h4 = new HandAutoModel("补水阀",R.mipmap.bushuifa);
        HandAutoModel h5 = new HandAutoModel("电加热",R.mipmap.dianjiare);
        HandAutoModel h6 = new HandAutoModel("伴热带",R.mipmap.banredai);
        handAutoModelist.add(h1);
        handAutoModelist.add(h2);
        handAutoModelist.add(h3);
        handAutoModelist.add(h4);
        handAutoModelist.add(h5);
        handAutoModelist.add(h6);

        showBottomRecyclerview(handAutoModelist);
    }

    private void showTopRecyclerview(List<ParameterContent> parameterContentList){
        if(operationPanelFragmentInterface != null){
            operationPanelFragmentInterface.showTopRecyclerview(parameterContentList);
        }
    }

    private void showBottomRecyclerview(List<HandAutoModel> handAutoModelist){
        if(operationPanelFragmentInterface != null){
            operationPanelFragmentInterface.showBottomRecyclerview(handAutoModelist);
        }
    }

    private void setSwtichSuc(Integer integer){
        if(operationPanelFragmentInterface != null){
            operationPanelFragmentInterface.setSwtichSuc(integer);
        }
    }

    private void setSwtichFail(int errorCode, String msg){
        if(operationPanelFragmentInterface != null){
            operationPanelFragmentInterface.setSwtichFail(errorCode,msg);
        }
    }
}
