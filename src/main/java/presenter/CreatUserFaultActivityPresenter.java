/*
 * Backs a screen for adding or editing alarm presets: it sends an AlarmInfo to the server to add
 * or update it, fetches the first trigger-condition list for a cabinet type, and builds the
 * comparison-operator list locally. Network calls use a NetService created per call with the token
 * read from Allstatic.token, and results reach the view only when it is non-null. Add and update
 * report through private forwarders, while the trigger-1 callbacks call the view directly.
 * getTrigger2List makes no request and hands its list to the view before it returns.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.AlarmInfo;
import entity.CodeInfo;
import entity.ParameterListInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.CreatUserFaultActivityInterface;

/**
 * 添加故障
 */

public class CreatUserFaultActivityPresenter {
    /**
     * Log tag for this class's messages.
     */
    private String TAG = "CreatUserFaultActivityPresenter";
    /**
     * Passed to each EasySubscriber.
     */
    private Context context;
    /**
     * Receives all results; null makes every report here a no-op.
     */
    private CreatUserFaultActivityInterface creatUserFaultActivityInterface;

    public CreatUserFaultActivityPresenter(Context context,
                                           CreatUserFaultActivityInterface configureMappedActivityInterface) {
        this.context = context;
        this.creatUserFaultActivityInterface = configureMappedActivityInterface;
    }

    //报警预设信息增加---------------------------------------------------------------------------------start
    public void addAlarmInfo(AlarmInfo alarmInfoBean) {
        // Posts the preset; the returned Integer is only logged.
        RetrofitUtils.createService(NetService.class)
                .alarmListAdd("app", Allstatic.token, "app", alarmInfoBean)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "新增报警预设数据成功" + data);
                        // The view gets back the AlarmInfo that was sent, not data from the
                        // response.
                        CreatFaultMetaSuc(alarmInfoBean);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        CreatFaultMetaFail(errorCode, msg);
                    }
                });
    }
    //报警预设信息增加---------------------------------------------------------------------------------end


    //报警预设信息更新---------------------------------------------------------------------------------start
    public void updateAlarmInfo(AlarmInfo alarmInfoBean) {
        // Same flow as addAlarmInfo, but it uses the update call and the update callbacks.
        RetrofitUtils.createService(NetService.class)
                .alarmListUpdate("app", Allstatic.token, "app", alarmInfoBean)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "更新报警预设数据成功");
                        // The view gets back the AlarmInfo that was sent.
                        UpdateFaultMetaSuc(alarmInfoBean);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        UpdateFaultMetaFail(errorCode, msg);
                    }
                });
    }
    //报警预设信息更新---------------------------------------------------------------------------------end

    //获取条件1list---------------------------------------------------------------------------------start
    public void getTrigger1List(int cabinetType) {
        // cabinetType is passed straight to the service; the reply is a list of ParameterListInfo.
        RetrofitUtils.createService(NetService.class)
                .getTrigger1List("app", Allstatic.token, "app", cabinetType)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<ParameterListInfo>>(context) {
                    @Override
                    protected void _onNext(List<ParameterListInfo> data) {
                        Log.e(TAG, "获取trigger1列表成功");
                        // The null check is done inline here instead of through a forwarder.
                        if (creatUserFaultActivityInterface != null) {
                            creatUserFaultActivityInterface.getTrigger1ListSuc(data);
                        }
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取trigger1列表失败");
                        if (creatUserFaultActivityInterface != null) {
                            creatUserFaultActivityInterface.getTrigger1ListFail(errorCode, msg);
                        }
                    }
                });
    }
    //获取条件1list---------------------------------------------------------------------------------end

    //添加报警预设数据----------------------------------------------------------------------------------start
    private void CreatFaultMetaSuc(AlarmInfo infoBean) {
        if (creatUserFaultActivityInterface != null) {
            // Forwards the preset that was added.
            creatUserFaultActivityInterface.CreatFaultMetaSuc(infoBean);
        }
    }

    private void CreatFaultMetaFail(int errCode, String msg) {
        if (creatUserFaultActivityInterface != null) {
            creatUserFaultActivityInterface.CreatFaultMetaFail(errCode, msg);
        }
    }
    //添加报警预设数据----------------------------------------------------------------------------------end

    //更新报警预设数据----------------------------------------------------------------------------------start
    private void UpdateFaultMetaSuc(AlarmInfo infoBean) {
        if (creatUserFaultActivityInterface != null) {
            // Forwards the preset that was updated.
            creatUserFaultActivityInterface.UpdateFaultMetaSuc(infoBean);
        }
    }

    private void UpdateFaultMetaFail(int errCode, String msg) {
        if (creatUserFaultActivityInterface != null) {
            creatUserFaultActivityInterface.UpdateFaultMetaFail(errCode, msg);
        }
    }
    //更新报警预设数据----------------------------------------------------------------------------------end

    //获取条件2(比较运算符)列表---------------------------------------------------------------------------------start
    public void getTrigger2List() {
        // Built fresh on each call, with five entries in the fixed order >, >=, =, <, <=; the view
        // receives them at indices 0 to 4 in that order.
        List<CodeInfo> nodeParentList = new ArrayList<>();
        // Each entry pairs an HTML-escaped form with the plain symbol, for example "&gt;" with
        // ">"; "=" needs no escaping, so both of its values are the same.
        CodeInfo gt = new CodeInfo("&gt;", ">");
        CodeInfo gteq = new CodeInfo("&gt;=", ">=");
        CodeInfo eq = new CodeInfo("=", "=");
        CodeInfo lt = new CodeInfo("&lt;", "<");
        CodeInfo lteq = new CodeInfo("&lt;=", "<=");
        nodeParentList.add(gt);
        nodeParentList.add(gteq);
        nodeParentList.add(eq);
        nodeParentList.add(lt);
        nodeParentList.add(lteq);
        // Delivered synchronously, before getTrigger2List returns, unlike the lists that come from
        // the server.
        if (creatUserFaultActivityInterface != null) {
            creatUserFaultActivityInterface.getTrigger2ListSuc(nodeParentList);
        }
    }
    //获取条件2(比较运算符)列表---------------------------------------------------------------------------------end
}
