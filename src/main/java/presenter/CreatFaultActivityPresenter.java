/*
 * Backs the create-fault screen with two independent server calls: looking up projects for a city
 * and submitting a new fault record. Each call adds the global token. Its result reaches the
 * CreatFaultInterface view through a private helper that skips the call when the view is null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.CreatFaultInfo;
import entity.CreatProjectInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.CreatFaultInterface;

public class CreatFaultActivityPresenter {
    private String TAG= CreatFaultActivityPresenter.class.getSimpleName();
    private Context context;
    private CreatFaultInterface creatFaultInterface;

    public CreatFaultActivityPresenter(Context context, CreatFaultInterface creatFaultInterface) {
        this.context = context;
        this.creatFaultInterface = creatFaultInterface;
    }


    /**
     * 根据城市地区获取工程名称
     */
    public void queryProjectForCity(String city){
        // The city string is sent as given; the returned project list is passed to the view
        // unchanged, and errors go only to the fail callback without logging.
        RetrofitUtils.createService(NetService.class)
                .queryProjectForCity("app", Allstatic.token, "app",city)
                .compose(RetrofitUtils.<List<CreatProjectInfo>>handleResult())
                .subscribe(new EasySubscriber<List<CreatProjectInfo>>(context) {
                    @Override
                    protected void _onNext(List<CreatProjectInfo> list) {
                        Log.e(TAG, "根据城市地区查询工程成功");
                        queryProjectForCitySuc(list);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        queryProjectForCityFail(errorCode, msg);
                    }
                });


    }


    /**
     * 新建工程
     *
     */

    public void CreatFaultInfo(CreatFaultInfo creatFaultInfo){
        // The Integer the server returns on success is dropped; the view only learns that creation
        // succeeded.
        RetrofitUtils.createService(NetService.class)
                .creatFaultInfo("app", Allstatic.token, "app",creatFaultInfo)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "新建工程成功");
                        CreatFaultInfoSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // Failure is forwarded with the server's error code and message so the
                        // view can report it.
                        CreatFaultInfoFail( errorCode,  msg);
                    }
                });

    }



    private void queryProjectForCitySuc(List<CreatProjectInfo> list) {
        // Same null guard as the other helpers: a presenter built with a null view still runs the
        // request but delivers nothing.
        if(creatFaultInterface != null){
            creatFaultInterface.queryProjectForCitySuc(list);
        }
    }

    private void queryProjectForCityFail(int errorCode, String msg) {
        if(creatFaultInterface != null){
            creatFaultInterface.queryProjectForCityFail(errorCode, msg);
        }
    }

    private void CreatFaultInfoSuc() {
        if(creatFaultInterface != null){
            creatFaultInterface.creatFaultInfoSuc();
        }
    }

    private void CreatFaultInfoFail(int  errorCode, String msg) {
        if(creatFaultInterface != null){
            creatFaultInterface.creatFaultInfoFail( errorCode,  msg);
        }
    }
}
