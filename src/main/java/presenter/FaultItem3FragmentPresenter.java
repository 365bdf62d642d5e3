/*
 * Fetches fault records from the remote service, either as paged queries or as a keyword search,
 * and hands the results to the attached view. getFaultInfo and searchFaultInfo each subscribe to a
 * NetService call that passes through RetrofitUtils.handleResult. Their success paths share the
 * mFaultsBeans list, which holds the rows loaded so far. Results and errors go through the two
 * private helpers, which skip the view call when no view is attached.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.NewFaultInfo;
import entity.QuestFault;

import java.util.ArrayList;
import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.FaultItem3FragmentInterface;

public class FaultItem3FragmentPresenter {
    private FaultItem3FragmentInterface faultItemFragmentInterface;
    private String TAG = "FaultItemFragmentPresenter";
    private Context context;
    /**
     * Running list of rows across pages; getFaultInfoSuc passes the view both this list and the
     * page just fetched.
     */
    private List<NewFaultInfo.ListBean> mFaultsBeans = new ArrayList<>();

    public FaultItem3FragmentPresenter(Context context, FaultItem3FragmentInterface faultItemFragmentInterface) {
        this.context = context;
        this.faultItemFragmentInterface = faultItemFragmentInterface;
    }

    /**
     * Page, limit, state and project id all come from questFault. isLoadMore decides whether the
     * new page replaces the list (false) or is appended to it (true).
     */
    public void getFaultInfo(QuestFault questFault, boolean isLoadMore) {

        int page = questFault.getPage();
        int limit = questFault.getLimit();
        String projectId = questFault.getProjectId();
        // The fault state is converted to a String before it is sent.
        String faultState = String.valueOf(questFault.getFaultState());
        RetrofitUtils.createService(NetService.class).queryFault("app", Allstatic.token, "app", page, limit, faultState, projectId)
                .compose(RetrofitUtils.<NewFaultInfo>handleResult())
                .subscribe(new EasySubscriber<NewFaultInfo>(context) {
                    @Override
                    protected void _onNext(NewFaultInfo faults) {
                        Log.e(TAG, "故障信息请求成功");
                        // A fresh load points mFaultsBeans at the returned list object itself, so
                        // later load-more pages are appended into that same object.
                        if (!isLoadMore) {
                            mFaultsBeans.clear();
                            mFaultsBeans = faults.getList();
                        } else
                            mFaultsBeans.addAll(faults.getList());
                        getFaultInfoSuc(mFaultsBeans, faults.getList());
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        getFaultInfoFail(errorCode, msg);
                    }
                });

    }

    /**
     * The search always asks for page 1 with a limit of 1000, so its results are not paged. The
     * shared list is emptied and refilled in place with the results.
     */
    public void searchFaultInfo(String searchContent, int type, String projectId) {
        RetrofitUtils.createService(NetService.class).searchFaultInfo("app", Allstatic.token, "app", 1, 1000, type, searchContent, projectId)
                .compose(RetrofitUtils.<NewFaultInfo>handleResult())
                .subscribe(new EasySubscriber<NewFaultInfo>(context) {
                    @Override
                    protected void _onNext(NewFaultInfo faults) {
                        Log.e(TAG, "搜索故障成功");
                        mFaultsBeans.clear();
                        mFaultsBeans.addAll(faults.getList());
                        getFaultInfoSuc(mFaultsBeans, faults.getList());
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "搜索故障失败");
                        getFaultInfoFail(errorCode, msg);
                    }
                });
    }

    private void getFaultInfoSuc(List<NewFaultInfo.ListBean> mFaultsBeans, List<NewFaultInfo.ListBean> list) {
        if (faultItemFragmentInterface != null) {
            faultItemFragmentInterface.getFaultInfoSuc(mFaultsBeans, list);
        }
    }

    private void getFaultInfoFail(int errorCode, String msg) {
        if (faultItemFragmentInterface != null) {
            faultItemFragmentInterface.getFaultInfoFail(errorCode, msg);
        }
    }
}
