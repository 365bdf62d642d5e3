/*
 * Callbacks for picking and uploading an image, loading a BaseConfigureInfo and showing cabinets.
 * The picked image arrives as both a Uri and a Bitmap; cutImgFail and uploadImgFail take no
 * arguments.
 */
package view_interface;

import android.graphics.Bitmap;
import android.net.Uri;

import entity.BaseConfigureInfo;
import entity.CabinetInfo;

import java.util.List;

public interface StandardConfigurationFragmentInterface {
    void onPictureSelected(Uri fullPhotoUri, Bitmap icon);
    void cutImgFail();
    void uploadImgSuc(String alarmLogo);
    void uploadImgFail();
    void getBaseConfigureSuc(BaseConfigureInfo baseConfigureInfo);
    void getBaseConfigureFail(int code, String msg);
    void showRecyclerview(List<CabinetInfo> cabinetInfoList);
}
