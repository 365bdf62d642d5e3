/*
 * Drives a user profile screen. It fills the field labels, loads the avatar from disk, handles
 * crop results, uploads a new avatar, fetches and edits tenants, and logs out. Every request
 * except the upload goes through NetService with Allstatic.token; the upload posts a multipart
 * form through OkhttpMnager and parses the reply with ResultBean. A successful upload writes the
 * returned icon URL both into Allstatic.userInfo and into the local user row with _id 1, so the
 * in-memory and stored profiles match. Each outcome reaches the view through a private helper that
 * skips the call when the view is null.
 */
package presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import base.Allstatic;
import base.App;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;
import com.kevin.crop.UCrop;
import com.belbeza.R;

import entity.TenantInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit.apiservice.NetService;
import retrofit.model.ResultBean;

import util.BitmapToRound_Util;
import util.OkhttpMnager;
import util.SqliteDataUtil;

import view_interface.UserInfoInterface;

public class UserInfoPresenter {
    private Context context;
    private String TAG = "UserInfoPresenter";

    private UserInfoInterface userInfoInterface;

    public UserInfoPresenter(Context context, UserInfoInterface userInfoInterface) {
        this.context = context;
        this.userInfoInterface = userInfoInterface;
    }

    public void show(){
        initData();
    }


    public void initIcon(){
        setIcon();
    }
    /**
     * The path is the temporary photo the crop started from; both cropSuc and cropFail delete it
     * first, so callers must not reuse that file afterwards.
     */
    public void cropSuc(Intent result, String path){
        handleCropResult(result, path);
    }

    public void cropFail(Intent result, String path){
        handleCropError(result, path);
    }

    /**
     * owner_id is sent unchanged, and the list reaches the view exactly as the server returns it;
     * the error branch also logs the code and message.
     */
    public void getTenantInfoList(int owner_id) {
        //获取租户信息
        RetrofitUtils.createService(NetService.class)
                .getTenantInfoList("app", Allstatic.token, "app",owner_id)
                .compose(RetrofitUtils.<List<TenantInfo>>handleResult())
                .subscribe(new EasySubscriber<List<TenantInfo>>(context) {
                    @Override
                    protected void _onNext(List<TenantInfo> list) {
                        //成功获取
                        Log.e(TAG, "获取租户列表成功");
                        getTenantInfoListSuc(list);

                    }

                    @Override
                    protected void _onError(int i, String s) {
                        //失败
                        Log.e(TAG, "获取租户列表失败" + "--- errorCode == " + i + "--- msg == " + s);
                        getTenantInfoListFail(i,s);
                    }
                });
    }

    /**
     * The tenant object is sent as the request body; the Integer in the reply is discarded and
     * only reviseTenantSuc fires.
     */
    public void reviseTenant(TenantInfo tenant) {
        RetrofitUtils.createService(NetService.class)
                .reviseTenant("app", Allstatic.token, "app",tenant)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        //保存成功
                        Log.e(TAG, "修改租户成功");
                        reviseTenantSuc();

                    }

                    @Override
                    protected void _onError(int i, String s) {
                        //保存失败
                        Log.e(TAG, "修改租户失败" + "--- errorCode == " + i + "--- msg == " + s);
                        reviseTenantFail(i,s);
                    }
                });
    }

    /**
     * Only the server is told to end the session; nothing local such as Allstatic.token or the
     * saved preferences is cleared here, and the view is simply told of the outcome.
     */
    public void quitLogin(){
        RetrofitUtils.createService(NetService.class)
                .login_quit("app", "app", Allstatic.token)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        //退出登录成功
                        Log.e(TAG, "退出登录成功");

                        quitLoginSuc();
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        //退出登录失败
                        quitLoginFail(i,s);
                    }
                });
    }

    /**
     * The form carries the user id in field id and the file under imageFile, always named icon.png
     * with type image/png whatever the file holds.
     */
    public void uploadIcon(final File file){
        MultipartBody requestBody;
        requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", Allstatic.userId)
                .addFormDataPart("imageFile", "icon.png",
                        RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        // The endpoint is App.BASE_URL plus a fixed path, and the outcome is judged from the reply
        // body rather than the HTTP status.
        OkhttpMnager.postMultipartFile(requestBody, App.BASE_URL + "sys/prjbasicinfo/uploadIcn",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("ltx", "上传失败:" + call.request().body().toString());
                        uploadImgFail();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        ResultBean resultBean = ResultBean.parse(string);
                        // Success needs a parsable body whose msg is exactly success; any other
                        // msg, or a body ResultBean cannot parse, falls through to uploadImgFail.
                        // On success the data field is taken as the new icon URL.
                        if (resultBean != null && "success".equals(resultBean.getMsg())) {
                            Log.e("ltx", "上传成功:" + string);
                            //保存在本地
                            Allstatic.userInfo.setIcnUrl((String) resultBean.getData());
                            // The URL just stored on Allstatic.userInfo is handed to
                            // updateUserIcon, which also writes it to the local user row before
                            // the view is told of success.
                            updateUserIcon(Allstatic.userInfo.getIcnUrl());
                            uploadImgSuc();
                        } else {
                            Log.e("ltx", "上传失败:" + string);
                            uploadImgFail();
                        }
                    }
                });
    }

    /**
     * Only the row with _id 1 is updated, the single row the login presenter inserts; if that row
     * does not exist the statement changes nothing.
     */
    public void updateUserIcon(String src) { //更新用户头像
        String sql = "update user set icon_path = '" + escapeSql(src) + "' where _id = 1";
        SqliteDataUtil.WritableDatabase(context, sql);

        Allstatic.userInfo.setIcnUrl(src);
        Log.e(TAG, context.getResources().getString(R.string.changed_data));
    }

    // 转义SQL字符串字面量中的单引号
    private static String escapeSql(Object value) {
        // Doubling each single quote keeps the value inside the quoted literal; for example O'Neil
        // becomes O''Neil, and a null value becomes the text null through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    private void quitLoginSuc(){
        if (userInfoInterface != null){
            userInfoInterface.quitLoginSuc();
        }
    }

    private void quitLoginFail(int i,String s){
        if (userInfoInterface != null){
            userInfoInterface.quitLoginFail(i,s);
        }
    }

    private void getTenantInfoListSuc(List<TenantInfo> list){
        if (userInfoInterface != null){
            userInfoInterface.getTenantInfoListSuc(list);
        }
    }

    private void getTenantInfoListFail(int i,String s){
        if (userInfoInterface != null){
            userInfoInterface.getTenantInfoListFail(i,s);
        }
    }

    private void reviseTenantSuc(){
        if (userInfoInterface != null){
            userInfoInterface.reviseTenantSuc();
        }
    }

    private void reviseTenantFail(int i,String s){
        if (userInfoInterface != null){
            userInfoInterface.reviseTenantFail(i,s);
        }
    }

    /**
     * The temp file is removed first, so it is cleaned up on every error path. When UCrop.getError
     * returns null nothing is logged, but cutImgFail still fires.
     */
    private void handleCropError(Intent result, String path) {
        deleteTempPhotoFile(path);
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ==" + cropError.getMessage());
        }
        if (userInfoInterface != null){
            userInfoInterface.cutImgFail();
        }
    }

    /**
     * The cropped image is decoded from the output Uri through the content resolver. A missing
     * Uri, or a decode that throws or returns null, ends in cutImgFail whenever a view is present.
     */
    private void handleCropResult(Intent result, String path) {
        //删除本地图片
        deleteTempPhotoFile(path);
        deleteTempPhotoFile(path);
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && userInfoInterface != null) {
            Bitmap img_person=null;
            try {
                img_person = MediaStore.Images.Media.getBitmap(context.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (img_person != null) {
                onPictureSelected(resultUri, img_person);
            } else {
                userInfoInterface.cutImgFail();
            }
        } else {
            if (userInfoInterface != null){
                userInfoInterface.cutImgFail();
            }
        }
    }

    private void setIcon() {
        // A saved avatar is decoded with inSampleSize 2, at half width and half height, about a
        // quarter of the pixels, and then made round. Without that file, the bundled default icon
        // is sent unrounded.
        if (new File(Allstatic.icon_path).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            Bitmap roundBitmap = BitmapToRound_Util.toRoundBitmap(BitmapFactory.decodeFile(Allstatic.icon_path, options));
            findIcon(roundBitmap);
        } else {
            findIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_icon));
        }
    }
    private void onPictureSelected(Uri resultUri, Bitmap img_person){
        if (userInfoInterface != null){
            userInfoInterface.onPictureSelected(resultUri,img_person);
        }
    }
    private void findIcon(Bitmap bitmap){
        if (userInfoInterface != null){
            userInfoInterface.findIcon(bitmap);
        }
    }
    /**
     * Builds five row labels in a fixed order: nickname, phone, mail, registration time and unit.
     * The view receives them in exactly this order.
     */
    private void initData(){
        String user = context.getResources().getString(R.string.nickname);
        String phone_num = context.getResources().getString(R.string.phone_num);
        String mail = context.getResources().getString(R.string.mail);
        String registe_time = context.getResources().getString(R.string.register_time);
        String company = context.getResources().getString(R.string.unit);
        showRecyclerView(new String[]{
                user,phone_num,mail,registe_time,company
        });
    }
    private void showRecyclerView(String[] name){
        if (userInfoInterface != null){
            userInfoInterface.showRecyclerView(name);
        }
    }

    /**
     * Deletes only an existing regular file; a missing path or a directory is left alone, and a
     * failed delete goes unreported.
     */
    private void deleteTempPhotoFile(String path) {
        File tempFile = new File(path);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }
    private void uploadImgSuc(){
        if (userInfoInterface != null){
            userInfoInterface.uploadImgSuc();
        }
    }

    private void uploadImgFail(){
        if (userInfoInterface != null){
            userInfoInterface.uploadImgFail();
        }
    }
}
