/*
 * Callbacks that pass fragments to the view, province, city and country name lists, image
 * selection and upload results, an existing project's data, and create or update outcomes.
 */
package view_interface;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import entity.CreatProjectInfo;

import java.util.List;

public interface CreateProjectInterface {
    void initViewpager(List<Fragment> fragmentList);
    void onPictureSelected(Uri fullPhotoUri, Bitmap icon);
    /**
     * The new project's id arrives as a boxed Long, so it should be null-checked before unboxing.
     */
    void createProjectSuc(Long projectId);
    void createProjectFail(int code, String msg);
    void updateProjecSuc();
    void updateProjecFail(int code, String msg);
    /**
     * A second update path with its own success and failure pair, kept apart from updateProjec.
     */
    void updateThreeProjecSuc();
    void updateThreeProjecFail(int code, String msg);
    void getProvinceSuc(List<String> provinces);
    void getProvinceFail(int code, String msg);
    void getCitySuc(List<String> citys);
    void getCityFail(int code, String msg);
    void getCountrySuc(List<String> country);
    void getCountryFail(int code, String msg);
    void cutImgFail();
    void uploadImgSuc(String alarmLogo);
    void uploadImgFail();
    void getProjectInfoSuc(CreatProjectInfo projectInfo);
    void getProjectInfoFail(int code, String msg);
}
