/*
 * Callback contract for a user-info screen: loading the tenant list, editing a tenant, logging
 * out, and cropping and uploading a photo each have a success method and a failure method. Tenant,
 * edit and logout failures carry an int code and a message, while crop and upload failures carry
 * none.
 */
package view_interface;

import android.graphics.Bitmap;
import android.net.Uri;

import entity.TenantInfo;

import java.util.List;

public interface UserInfoInterface {

    /**
     * 查询租户列表
     */
    void getTenantInfoListSuc(List<TenantInfo> tenantInfoList);

    /**
     * Failure counterpart of getTenantInfoListSuc, where ret is the error code and info is the
     * error message.
     */
    void getTenantInfoListFail(int ret,String info);

    /**
     * 相机拍摄照片回调与相册选择照片回调的结果都会在此回调
     * @param imageUri
     */
    void onPictureSelected(Uri imageUri,Bitmap bitmap);

    /**
     * 修改租户成功
     */
    void reviseTenantSuc();

    /**
     * 修改租户失败
     */
    void reviseTenantFail(int ret,String info);

    /**
     * 退出登录成功时的回调
     */
    void quitLoginSuc();

    /**
     * 退出登录失败的回调
     */
    void quitLoginFail(int ret,String info);


    /**
     * 展示RecyclerView
     *
     * @param nameList RecyclerView填充的数据
     */
    void showRecyclerView(String[] nameList);

    /**
     * 成功裁剪照片
     *
     * @param bitmap 裁剪后的圖片
     */
    void findIcon(Bitmap bitmap);

    /**
     * 裁剪照片失敗
     */
    void cutImgFail();

    /**
     * 上传照片成功
     */
    void uploadImgSuc();

    /**
     * 上传照片失败
     */
    void uploadImgFail();

}
