/*
 * Callbacks for project lists, a single project by id, liked projects and weather info.
 */
package view_interface;

import entity.CreatProjectInfo;
import entity.WeatherInfo;

import java.util.List;

public interface ProjectFragmentInterface {
    /**
     * Projects arrive split in two lists, chosen favorites and the others, so the view need not
     * split them.
     */
    void getProjectInfoSuc(List<CreatProjectInfo> chooseFavoriteList, List<CreatProjectInfo> otherFavoriteList);
    void getProjectInfoFail(int code, String msg);
    void getProjectInfoForIdSuc(CreatProjectInfo projectInfo);
    void getProjectInfoForIdFail(int code, String msg);
    void getLikeProjectInfoSuc(List<CreatProjectInfo> creatProjectInfoList);
    void getLikeProjectInfoFail(int code, String msg);
    void netWeatherSuc(WeatherInfo weatherInfo);
    void netWeatherFail(int code, String msg);
}
