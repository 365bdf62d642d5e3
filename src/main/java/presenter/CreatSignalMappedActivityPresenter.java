/*
 * Backs a screen that adds or edits a signal data mapping. It loads first-level nodes for a
 * project, second-level nodes for a chosen symbol type and cabinets for a node id, and it sends
 * add or update requests for a SignalInfo. Each request uses a NetService created per call,
 * carrying the token read from Allstatic.token, and its outcome reaches the view through a private
 * forwarder only when the view is non-null. The first- and second-level queries share one pair of
 * callbacks, QueryList1Suc and QueryList1Fail, so the view has to know which level it last asked
 * for. After a successful add or update, the view gets back the SignalInfo it sent rather than any
 * data from the server.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.CabinetInfo;
import entity.SignalInfo;
import entity.SinalInfoList;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.CreatSignalMappedActivityInterface;

/**
 * 新增/修改数据映射
 */

public class CreatSignalMappedActivityPresenter {
    /**
     * Log tag for this class's messages.
     */
    private String TAG = "CreatSignalMappedActivityPresenter";
    /**
     * Passed to each EasySubscriber.
     */
    private Context context;
    /**
     * Receives all results; when null, every forwarder is a no-op.
     */
    private CreatSignalMappedActivityInterface creatSignalMappedActivityInterface;

    public CreatSignalMappedActivityPresenter(Context context,
                                              CreatSignalMappedActivityInterface configureMappedActivityInterface) {
        // The constructor parameter name differs from the field, but the value is stored in
        // creatSignalMappedActivityInterface.
        this.context = context;
        this.creatSignalMappedActivityInterface = configureMappedActivityInterface;
    }

    //根据机构Id获取一级节点---------------------------------------------------------------------------------start
    public void QueryList1(long projectId) {
        // The fixed string s_symbol_type is sent together with the project id; the reply is a list
        // of SinalInfoList.
        RetrofitUtils.createService(NetService.class)
                .QueryList1("app", Allstatic.token, "app", "s_symbol_type", projectId)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<SinalInfoList>>(context) {
                    @Override
                    protected void _onNext(List<SinalInfoList> data) {
                        // First-level results reach the view through QueryList1Suc.
                        QueryListSuc(data);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // Code and message are logged without a separator between them, then
                        // forwarded.
                        Log.e(TAG, "errorCode=" + errorCode + "msg=" + msg);
                        QueryList1Fail(errorCode, msg);
                    }
                });
    }
    //根据机构Id获取一级节点---------------------------------------------------------------------------------end


    //根据一级节点获取二级节点---------------------------------------------------------------------------------start
    public void QueryList2(String symbolType) {
        // Takes the symbol type chosen at the first level; the reply has the same SinalInfoList
        // type as QueryList1.
        RetrofitUtils.createService(NetService.class)
                .QueryList2("app", Allstatic.token, "app", symbolType)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<SinalInfoList>>(context) {
                    @Override
                    protected void _onNext(List<SinalInfoList> data) {
                        // Routed to QueryList1Suc as well, so second-level nodes arrive in the
                        // same view callback as first-level ones.
                        QueryListSuc(data);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "errorCode=" + errorCode + "msg=" + msg);
                        // Failures also share QueryList1Fail with the first-level query.
                        QueryList1Fail(errorCode, msg);
                    }
                });
    }
    //根据一级节点获取二级节点---------------------------------------------------------------------------------end


    //根据信号数据标注节点id获取柜子id--------------------------------------------------------------------------start
    public void QueryList3(long id) {
        // The reply is a list of CabinetInfo and is routed to the separate QueryList3Suc and
        // QueryList3Fail callbacks.
        RetrofitUtils.createService(NetService.class)
                .QueryList3("app", Allstatic.token, "app", id)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<CabinetInfo>>(context) {
                    @Override
                    protected void _onNext(List<CabinetInfo> data) {
                        QueryListSuc2(data);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "errorCode=" + errorCode + "msg=" + msg);
                        QueryList1Fail2(errorCode, msg);
                    }
                });
    }
    //根据信号数据标注节点id获取柜子id--------------------------------------------------------------------------end


    //增加信号存储列表数据---------------------------------------------------------------------------------start
    public void addSignal(SignalInfo signalBean) {
        // The server replies with an Integer that is not used.
        RetrofitUtils.createService(NetService.class)
                .AddSignal("app", Allstatic.token, "app", signalBean)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "数据映射增加成功");
                        // The view receives the same SignalInfo object that was passed in; nothing
                        // from the response is copied into it.
                        addSinalSuc(signalBean);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // The view is told before the error is logged.
                        addSinalFail(errorCode, msg);
                        Log.e(TAG, "errorCode == " + errorCode + "---msg == " + msg);
                    }
                });
    }
    //增加信号存储列表数据---------------------------------------------------------------------------------end


    //更新信号存储列表数据---------------------------------------------------------------------------------start
    public void updateSignal(SignalInfo signalBean) {
        // Same flow as addSignal, but it calls UpdateSignal and reports through the update
        // callbacks.
        RetrofitUtils.createService(NetService.class)
                .UpdateSignal("app", Allstatic.token, "app", signalBean)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "数据映射修改成功");
                        // As with adding, the view gets back the object that was sent.
                        updateSinalSuc(signalBean);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        updateSinalFail(errorCode, msg);
                        Log.e(TAG, "errorCode == " + errorCode + "---msg == " + msg);
                    }
                });
    }
    //更新信号存储列表数据---------------------------------------------------------------------------------end


    //获取节点列表回调---------------------------------------------------------------------------------start
    private void QueryListSuc(List<SinalInfoList> list) {
        // Shared success route for both node levels.
        if (creatSignalMappedActivityInterface != null) {
            creatSignalMappedActivityInterface.QueryList1Suc(list);
        }
    }

    /**
     * Shared failure route for both node levels.
     */
    private void QueryList1Fail(int errCode, String msg) {
        if (creatSignalMappedActivityInterface != null) {
            creatSignalMappedActivityInterface.QueryList1Fail(errCode, msg);
        }
    }
    //获取节点列表回调---------------------------------------------------------------------------------end


    //根据信号数据标注节点id获取柜子id--------------------------------------------------------------------------start
    private void QueryListSuc2(List<CabinetInfo> list) {
        // Routes QueryList3 results only, to QueryList3Suc.
        if (creatSignalMappedActivityInterface != null) {
            creatSignalMappedActivityInterface.QueryList3Suc(list);
        }
    }

    /**
     * Routes QueryList3 failures to QueryList3Fail.
     */
    private void QueryList1Fail2(int errCode, String msg) {
        if (creatSignalMappedActivityInterface != null) {
            creatSignalMappedActivityInterface.QueryList3Fail(errCode, msg);
        }
    }
    //根据信号数据标注节点id获取柜子id--------------------------------------------------------------------------end


    //添加数据----------------------------------------------------------------------------------start
    private void addSinalSuc(SignalInfo infoBean) {
        // Receives the caller's SignalInfo, not server data.
        if (creatSignalMappedActivityInterface != null) {
            creatSignalMappedActivityInterface.addSinalSuc(infoBean);
        }
    }

    private void addSinalFail(int errCode, String msg) {
        if (creatSignalMappedActivityInterface != null) {
            creatSignalMappedActivityInterface.addSinalFail(errCode, msg);
        }
    }
    //添加数据----------------------------------------------------------------------------------end

    //修改数据----------------------------------------------------------------------------------start
    private void updateSinalSuc(SignalInfo infoBean) {
        // Receives the caller's SignalInfo after a successful update.
        if (creatSignalMappedActivityInterface != null) {
            creatSignalMappedActivityInterface.updateSinalSuc(infoBean);
        }
    }

    private void updateSinalFail(int errCode, String msg) {
        // Passes the update error code and message on unchanged.
        if (creatSignalMappedActivityInterface != null) {
            creatSignalMappedActivityInterface.updateSinalFail(errCode, msg);
        }
    }
    //修改数据----------------------------------------------------------------------------------end
}
