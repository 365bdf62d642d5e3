/*
 * Backs the standard-configuration screen with two independent jobs. It fetches a project's
 * cabinet list and base configuration through NetService with the current token, and it finishes
 * an image flow: it takes a UCrop result, decodes the cropped image into a Bitmap for the view,
 * and uploads an image file as a multipart form through OkhttpMnager. Every outcome goes to the
 * StandardConfigurationFragmentInterface after a null check. cropSuc and cropFail both delete the
 * temporary photo at the given path before doing anything else, so the caller must pass that path
 * on both outcomes. Upload success is decided by parsing the response body into a ResultBean and
 * checking its msg.
 */
package presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import base.Allstatic;
import base.App;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;
import com.kevin.crop.UCrop;

import entity.BaseConfigureInfo;
import entity.CabinetInfo;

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

import util.OkhttpMnager;

import view_interface.StandardConfigurationFragmentInterface;

public class StandardConfigurationFragmentPresenter {

    private String TAG = "StandardConfigurationFragmentPresenter";
    private Context context;
    private StandardConfigurationFragmentInterface standardConfigurationFragmentInterface;

    public StandardConfigurationFragmentPresenter(Context context, StandardConfigurationFragmentInterface standardConfigurationFragmentInterface) {
        this.context = context;
        this.standardConfigurationFragmentInterface = standardConfigurationFragmentInterface;
    }

    /**
     * 机柜列表
     */
    public void QueryList3(long project_id) {
        // Cabinet-list failures are only logged. The view is not told, so it keeps its current
        // list.
        RetrofitUtils.createService(NetService.class).QueryList3("app", Allstatic.token, "app", project_id)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<CabinetInfo>>(context) {
                    @Override
                    protected void _onNext(List<CabinetInfo> cabinetInfos) {
                        // No success log here, unlike getBaseConfigure; the list goes straight to
                        // the view.
                        showRecyclerview(cabinetInfos);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "errorCode=" + errorCode + "msg=" + msg);
                    }
                });
    }

    /**
     * 基础配置信息获取
     */
    public void getBaseConfigure(long project_id) {
        // The NetService method name differs from this method's name. The request carries
        // project_id and the current token.
        RetrofitUtils.createService(NetService.class).base_configure("app", Allstatic.token, "app", project_id)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<BaseConfigureInfo>(context) {
                    @Override
                    protected void _onNext(BaseConfigureInfo baseConfigureInfo) {
                        Log.e(TAG, "基本配置获取成功");
                        getBaseConfigureSuc(baseConfigureInfo);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "基本配置获取失败" + "--- errorCode == " + errorCode + "--- msg == " + msg);
                        getBaseConfigureFail(errorCode, msg);
                    }
                });
    }

    //显示机柜列表
    private void showRecyclerview(List<CabinetInfo> cabinetInfos) {
        if (standardConfigurationFragmentInterface != null) {
            standardConfigurationFragmentInterface.showRecyclerview(cabinetInfos);
        }
    }

    //获取基本配置——成功
    public void getBaseConfigureSuc(BaseConfigureInfo baseConfigureInfo) {
        if (standardConfigurationFragmentInterface != null) {
            standardConfigurationFragmentInterface.getBaseConfigureSuc(baseConfigureInfo);
        }
    }

    //获取基本配置——失败
    public void getBaseConfigureFail(int errorCode, String msg) {
        if (standardConfigurationFragmentInterface != null) {
            standardConfigurationFragmentInterface.getBaseConfigureFail(errorCode, msg);
        }
    }

    // region ---------------------裁切图片、删除图片、上传图片-----------------------

    /**
     * 图片裁切成功
     */
    public void cropSuc(Intent data, String path) {
        // path is the temporary photo taken before cropping. It is deleted whether or not the
        // cropped result can be used.
        handleCropResult(data, path);
    }

    /**
     * 图片裁切失败
     */
    public void cropFail(Intent data, String path) {
        handleCropError(data, path);
    }

    /**
     * 处理图片裁切结果
     */
    private void handleCropResult(Intent result, String path) {
        // The delete runs first, so the temporary file is removed even when no output URI comes
        // back or decoding fails.
        deleteTempPhotoFile(path);
        final Uri resultUri = UCrop.getOutput(result);
        // A null output URI, or a null view, skips decoding. Only the view being present decides
        // whether cutImgFail is sent.
        if (null != resultUri && standardConfigurationFragmentInterface != null) {
            Bitmap bitmap = null;
            try {
                // Decodes the whole cropped image through the content resolver. Either exception
                // is printed and leaves bitmap null, which is then reported as a crop failure.
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                onPictureSelected(resultUri, bitmap);
            } else {
                // Reached when decoding failed, so a readable URI with an unreadable image still
                // counts as a failed crop.
                standardConfigurationFragmentInterface.cutImgFail();
            }
        } else if (standardConfigurationFragmentInterface != null) {
            standardConfigurationFragmentInterface.cutImgFail();
        }
    }

    /**
     * 处理图片裁切异常
     */
    private void handleCropError(Intent result, String path) {
        deleteTempPhotoFile(path);
        // The error may be null. In that case nothing is logged, but cutImgFail is still sent.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ==" + cropError.getMessage());
        }
        if (standardConfigurationFragmentInterface != null) {
            standardConfigurationFragmentInterface.cutImgFail();
        }
    }

    /**
     * 删除临时文件
     */
    private void deleteTempPhotoFile(String path) {
        // path must not be null, because the File constructor throws NullPointerException on null.
        File tempFile = new File(path);
        // The isFile check keeps a directory at this path from being removed. The boolean returned
        // by delete is ignored.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * 照片选择成功
     */
    private void onPictureSelected(Uri path, Bitmap bitmap) {
        if (standardConfigurationFragmentInterface != null) {
            standardConfigurationFragmentInterface.onPictureSelected(path, bitmap);
        }
    }

    /**
     * 上传图片
     */
    public void upload(File file, String id) {
        // The form has a text part "id" and a file part "imageFile". The file part always carries
        // the name project_cad.png and the type image/png, whatever file is passed in.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", id)
                .addFormDataPart("imageFile", "project_cad.png",
                        RequestBody.create(MediaType.parse("image/png"), file)).build();
        // The endpoint path is appended directly to App.BASE_URL, with no separator added here.
        OkhttpMnager.postMultipartFile(body, App.BASE_URL + "sys/prjbasicinfo/uploadCAD", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Logs the request body's toString rather than the exception, then tells the view
                // the upload failed.
                Log.e("tqv", "上传失败:" + call.request().body().toString());
                uploadImgFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a String once; ResultBean.parse works from that String.
                String s = response.body().string();
                ResultBean bean = ResultBean.parse(s);
                // Success needs a parsed, non-null bean whose msg equals "success" exactly and
                // with the same case. Any other reply, including one the server sent with a 200
                // status, counts as a failure.
                if (bean != null && "success".equals(bean.getMsg())) {
                    Log.e("tqv", "上传成功:" + s);
                    // The data field must hold a String. Any other type makes this cast throw
                    // ClassCastException.
                    String url = (String) bean.getData();
                    uploadImgSuc(url);
                } else {
                    Log.e("tqv", "上传失败:" + s);
                    uploadImgFail();
                }
            }
        });
    }

    // endregion

    //上传成功
    private void uploadImgSuc(String url) {
        if (standardConfigurationFragmentInterface != null) {
            standardConfigurationFragmentInterface.uploadImgSuc(url);
        }
    }

    //上传失败
    private void uploadImgFail() {
        // Takes no code or message. Network failures and rejected replies reach the view in the
        // same way.
        if (standardConfigurationFragmentInterface != null) {
            standardConfigurationFragmentInterface.uploadImgFail();
        }
    }
}
