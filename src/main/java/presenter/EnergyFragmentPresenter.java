/*
 * Fetches a project's energy statistics over the network and turns the single EnergyData result
 * into two lists for the view: six labelled value cards and four period titles. showView only
 * forwards to getEnergyData. The asynchronous _onNext callback then runs initData, which sends the
 * cards first and the titles second through the view interface. A failed request is only logged,
 * so the view gets no call at all in that case.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.EnergyData;
import entity.EnergyType;

import java.util.ArrayList;
import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.EnergyFragmentInterface;

public class EnergyFragmentPresenter {
    private String TAG = "EnergyFragmentPresenter";
    private Context context;
    private EnergyFragmentInterface energyFragmentInterface;

    public EnergyFragmentPresenter(Context context,
                                   EnergyFragmentInterface energyFragmentInterface) {
        this.context = context;
        this.energyFragmentInterface = energyFragmentInterface;
    }

    public void showView(long projectId) {
        getEnergyData(projectId);
    }

    /**
     * Each card pairs one EnergyData getter with a unit and a label. The list order (water use,
     * collector efficiency, collected heat, electric energy, cost saved, CO2 reduction) is the
     * order the view receives.
     */
    private void initData(EnergyData energyData) {
        List<EnergyType> energyTypes = new ArrayList<>();
        EnergyType energyType1 = new EnergyType(energyData.getTotalWaterContent(), "千吨", "总用水量");
        EnergyType energyType2 = new EnergyType(energyData.getCollectorEfficiency(), "%", "集热器效率");
        EnergyType energyType3 = new EnergyType(energyData.getCollectingHeat(), "MJ", "采集热能");
        EnergyType energyType4 = new EnergyType(energyData.getElectricEnergy(), "kwh", "节约电能");
        EnergyType energyType5 = new EnergyType(energyData.getSaveElectricity(), "万元", "节省电费");
        EnergyType energyType6 = new EnergyType(energyData.getCo2EmissionReduction(), "千吨", "CO2减排量");

        energyTypes.add(energyType1);
        energyTypes.add(energyType2);
        energyTypes.add(energyType3);
        energyTypes.add(energyType4);
        energyTypes.add(energyType5);
        energyTypes.add(energyType6);

        showRecylerView(energyTypes);

        // The four titles are day, month, year and total; they are fixed and do not depend on
        // energyData.
        List<String> energyTitles = new ArrayList<>();
        energyTitles.add("日");
        energyTitles.add("月");
        energyTitles.add("年");
        energyTitles.add("总");

        showDataRecyclerview(energyTitles);
    }

    private void showRecylerView(List<EnergyType> energyTypes) {
        // The view reference may be null, in which case the card list is dropped without any call.
        if (energyFragmentInterface != null) {
            energyFragmentInterface.showRecyclerview(energyTypes);
        }
    }

    private void showDataRecyclerview(List<String> titles) {
        if (energyFragmentInterface != null) {
            energyFragmentInterface.showDataRecyclerview(titles);
        }
    }

    public void getEnergyData(long projectId) {
        RetrofitUtils.createService(NetService.class)
                .getEnergyData("app", Allstatic.token, "app", projectId)
                .compose(RetrofitUtils.<EnergyData>handleResult())
                .subscribe(new EasySubscriber<EnergyData>(context) {
                    @Override
                    protected void _onNext(EnergyData energyData) {
                        Log.e(TAG, "统计数据获取成功");
                        initData(energyData);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "统计数据获取失败--- errorCode == " + errorCode + "--- msg == " + msg);
                    }
                });
    }
}
