/*
 * Callbacks for a project form covering picture selection, image upload, project types, a project
 * code, and creating or updating a project. onPictureSelected hands over both the picked Uri and a
 * Bitmap; uploadImgFail and cutImgFail take no arguments, so those failures carry no code or
 * message.
 */
package view_interface;

import android.graphics.Bitmap;
import android.net.Uri;

import entity.CreatProjectInfo;
import entity.ProjectTypeInfo;

import java.util.List;

public interface CreatProjectInterface {
    void showRecyclerview(List<String> imgUrls);
    void onPictureSelected(Uri fullPhotoUri, Bitmap icon);
    void creatProjectSuc();
    void creatProjectFail(int code, String msg);
    void initCreatProjectData(CreatProjectInfo projectInfo);
    void uploadImgSuc(String alarmLogo);
    void uploadImgFail();
    void cutImgFail();
    void updateProjectSuc();
    void updateProjectFail(int code, String msg);
    void getProjectTypeFail(int code, String msg);
    void getProjectTypeSuc(List<ProjectTypeInfo> projectTypeInfoList);
    void getProjectCodeSuc(String projectCode);
    void getProjectCodeFail(int code, String msg);
}
