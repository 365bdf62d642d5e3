/*
 * Loads fault lists page by page and searches them by keyword in the same way as
 * FaultItem1FragmentPresenter, but has no repair or cancel actions. Results accumulate in
 * mFaultsBeans. A non-load-more request replaces the field with the returned list, load-more
 * appends to it, and search clears and refills it. Each outcome reaches the view interface only
 * when that interface is not null.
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

import view_interface.FaultItem2FragmentInterface;

public class FaultItem2FragmentPresenter {
    /**
     * The tag string is the same as in FaultItem1FragmentPresenter, so log entries from the two
     * presenters look alike.
     */
    private String TAG = "FaultItemFragmentPresenter";
    private Context context;
    private FaultItem2FragmentInterface faultItemFragmentInterface;
    /**
     * Starts empty; after a refresh it may be replaced by the list object the server returned.
     */
    private List<NewFaultInfo.ListBean> mFaultsBeans = new ArrayList<>();

    public FaultItem2FragmentPresenter(Context context,
                                      FaultItem2FragmentInterface faultItemFragmentInterface) {
        this.context = context;
        this.faultItemFragmentInterface = faultItemFragmentInterface;
    }

    //故障信息请求
    public void getFaultInfo(QuestFault questFault, final boolean isLoadMore) {
        int page = questFault.getPage();
        int limit = questFault.getLimit();
        String projectId = questFault.getProjectId();

        // The page and limit from questFault are sent as given, and the fault state is converted
        // to a string.
        RetrofitUtils.createService(NetService.class)
                .queryFault("app", Allstatic.token, "app", page, limit,
                        String.valueOf(questFault.getFaultState()), projectId)
                .compose(RetrofitUtils.<NewFaultInfo>handleResult())
                .subscribe(new EasySubscriber<NewFaultInfo>(context) {
                    @Override
                    protected void _onNext(NewFaultInfo newFaultInfo) {
                        Log.e(TAG, "故障信息请求成功");
                        // A refresh replaces the list, while load-more appends to it. If the first
                        // page returns 10 entries and a load-more returns 5, the view receives the
                        // 15 accumulated entries plus the 5 new ones.
                        if (!isLoadMore) {
                            mFaultsBeans.clear();
                            mFaultsBeans = newFaultInfo.getList();
                        } else {
                            mFaultsBeans.addAll(newFaultInfo.getList());
                        }

                        getFaultInfoSuc(mFaultsBeans, newFaultInfo.getList());
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        getFaultInfoFail(errorCode, msg);
                    }
                });

    }

    //搜索故障
    public void searchFaultInfo(String content, int faultState, String projectId) {
        // Asks for page 1 with up to 1000 entries in one call; the fault state goes as an int
        // here, unlike the string in getFaultInfo.
        RetrofitUtils.createService(NetService.class)
                .searchFaultInfo("app", Allstatic.token, "app", 1, 1000, faultState, content, projectId)
                .compose(RetrofitUtils.<NewFaultInfo>handleResult())
                .subscribe(new EasySubscriber<NewFaultInfo>(context) {
                    @Override
                    protected void _onNext(NewFaultInfo faultsBeanList) {
                        Log.e(TAG, "搜索故障成功");
                        mFaultsBeans.clear();
                        mFaultsBeans.addAll(faultsBeanList.getList());
                        getFaultInfoSuc(mFaultsBeans, faultsBeanList.getList());
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "搜索故障失败");
                        getFaultInfoFail(errorCode, msg);
                    }
                });
    }

    /**
     * Forwards both lists; after a refresh they are the same object.
     */
    private void getFaultInfoSuc(List<NewFaultInfo.ListBean> mFaultsBeans, List<NewFaultInfo.ListBean> listBeen) {
        if (faultItemFragmentInterface != null) {
            faultItemFragmentInterface.getFaultInfoSuc(mFaultsBeans, listBeen);
        }
    }

    private void getFaultInfoFail(int errorCode, String msg) {
        if (faultItemFragmentInterface != null) {
            faultItemFragmentInterface.getFaultInfoFail(errorCode, msg);
        }
    }

}
