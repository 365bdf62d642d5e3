/*
 * Drives the create/edit project screen for a CreatProjectInterface view. It builds the field
 * title list, handles the outcome of an image crop, uploads project and CAD images with OkHttp,
 * and calls Retrofit services to create or update a project, fetch a default project number and
 * fetch the project type list. Each outcome goes back through a private forwarder that calls the
 * view only when the view reference is non-null, so with a null view results are dropped. The crop
 * path always runs in this order: the temporary photo at the given path is deleted, the cropped
 * output is decoded into a Bitmap, then the view gets either the image or a failure. Network
 * requests are asynchronous; their results arrive later through callbacks, and nothing here
 * records which request is in flight.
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
import com.belbeza.R;

import entity.CreatProjectInfo;
import entity.ProjectTypeInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit.apiservice.NetService;
import retrofit.model.ResultBean;

import util.OkhttpMnager;

import view_interface.CreatProjectInterface;

/**
 * 创建工程
 */

public class CreatProjectActivityPresenter {
    /**
     * Log tag for this class's own messages; the two upload callbacks log under a separate fixed
     * tag instead.
     */
    private String TAG = "CreatProjectActivityPresenter";
    /**
     * Used to read string resources, to open the content resolver when decoding the cropped image,
     * and to build each EasySubscriber.
     */
    private Context context;
    /**
     * Receives every result; may be null, in which case every forwarder below does nothing.
     */
    private CreatProjectInterface creatProjectInterface;

    /**
     * Both references are stored as given, and no work starts until one of the public methods is
     * called.
     */
    public CreatProjectActivityPresenter(Context context, CreatProjectInterface creatProjectInterface) {
        this.context = context;
        this.creatProjectInterface = creatProjectInterface;
    }

    //生成工程初始数据
    public void showView() {
        // Only builds the title list; the type list, the default number and the project data each
        // need their own separate call.
        initTitleData();
    }

    //调用裁剪成功后方法
    public void cropSuc(Intent data, String path) {
        // Called after a successful crop. path names the temporary source photo, which is deleted
        // before the crop output is read; path must not be null, because File's constructor
        // rejects null.
        handleCropResult(data, path);
    }

    //调用裁剪失败后方法
    public void cropFail(Intent data, String path) {
        // Called after a failed crop; the temporary photo at path is deleted too, then the view is
        // told through cutImgFail.
        handleCropError(data, path);
    }

    //上传工程图片
    public void uploadProjectImg(File file) {
        // The file is always sent as a PNG form part whatever its real format, and the outcome
        // comes back later through uploadImgSuc or uploadImgFail.
        upload(file);
    }

    //获取标题列表
    private void initTitleData() {
        // Eight titles are read from string resources; the view receives them in the order they
        // are added here, so reordering these lines changes which title sits at each index.
        List<String> titleList = new ArrayList<>();
        titleList.add(context.getResources().getString(R.string.project_num));
        titleList.add(context.getResources().getString(R.string.project_name));
        titleList.add(context.getResources().getString(R.string.project_type));
        titleList.add(context.getResources().getString(R.string.place));
        titleList.add(context.getResources().getString(R.string.location));
        titleList.add(context.getResources().getString(R.string.longitude_latitude));
        titleList.add(context.getResources().getString(R.string.detailed_address));
        titleList.add(context.getResources().getString(R.string.deliver_date));
        showRecyclerview(titleList);
    }

    //处理裁剪出错结果
    private void handleCropError(Intent result, String path) {
        // Deleting first means the temporary photo is removed even when no crop error can be read
        // from the intent.
        deleteTempPhotoFile(path);
        final Throwable cropError = UCrop.getError(result);
        // The intent may carry no error; then nothing is logged and only the failure callback
        // fires.
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ==" + cropError.getMessage());
        }
        if (creatProjectInterface != null) { //切图失败
            creatProjectInterface.cutImgFail();
        }
    }

    //处理裁剪结果
    private void handleCropResult(Intent result, String path) {
        // The source photo is deleted before the output is examined, so it is gone whether or not
        // the crop result turns out usable.
        deleteTempPhotoFile(path);
        // A null URI means the crop gave no output; a null URI or a null view both fall through to
        // the else branch.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && creatProjectInterface != null) { //切图成功
            Bitmap bitmap = null;
            try {
                // Decoding can throw; both exceptions are only printed, which leaves bitmap null
                // so the check below reports failure instead of ending the call with an exception.
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Example: if the URI points to a file that no longer exists, getBitmap throws
            // FileNotFoundException, bitmap stays null and cutImgFail is sent.
            if (bitmap != null) {
                onPictureSelected(resultUri, bitmap);
            } else {
                creatProjectInterface.cutImgFail();
            }
        } else {
            // With a live view and a null URI, cutImgFail is sent; with a null view, nothing is
            // reported at all.
            if (creatProjectInterface != null) { //切图失败
                creatProjectInterface.cutImgFail();
            }
        }
    }

    //图片裁剪返回
    private void onPictureSelected(Uri uri, final Bitmap bitmap) {
        if (creatProjectInterface != null) {
            // The view gets both the location of the cropped output and its decoded pixels.
            creatProjectInterface.onPictureSelected(uri, bitmap);
        }
    }

    //显示recyclerView
    private void showRecyclerview(List<String> titleData) {
        if (creatProjectInterface != null) {
            creatProjectInterface.showRecyclerview(titleData);
        }
    }

    //删除文件
    private void deleteTempPhotoFile(String path) {
        // Only a regular file is removed; a missing path or a directory is left untouched, and the
        // boolean result of delete is not checked.
        File tempFile = new File(path);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }


    //上传图片-----------------------------------------------------------------start
    private void upload(File uploadFile) {
        // One form part named imageFile, with the fixed file name project_img.png and media type
        // image/png.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("imageFile", "project_img.png", RequestBody.create(MediaType.parse("image/png"), uploadFile))
                .build();

        // The server path is appended to App.BASE_URL; the callback runs when OkHttp finishes the
        // request, not during this call.
        OkhttpMnager.postMultipartFile(requestBody, App.BASE_URL + "sys/prjbasicinfo/uploadObject", new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // Reached when no response arrives at all; it logs the request body's toString
                // rather than its contents, then reports failure.
                Log.e("ltx", "上传失败:" + call.request().body().toString());
                uploadImgFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so its text is kept in responseStr for
                // both parsing and logging.
                String responseStr = response.body().string();
                ResultBean resultBean = ResultBean.parse(responseStr);
                // Success depends only on the parsed msg equaling "success", not on the HTTP
                // status; a reply that parses to null also counts as failure.
                if (resultBean != null && "success".equals(resultBean.getMsg())) {
                    Log.e("ltx", "上传成功:" + responseStr);
                    // The data field is cast to String, so the server's data for this call is
                    // expected to be a string path.
                    uploadImgSuc((String) resultBean.getData());
                } else {
                    Log.e("ltx", "上传失败:" + responseStr);
                    uploadImgFail();
                }
            }
        });
    }

    /**
     * Same flow as upload, but the form carries the project id as a text part ahead of the image,
     * the file name is project_cad.png and the endpoint differs. Both uploads report through the
     * same uploadImgSuc and uploadImgFail, so a caller must know which upload it started.
     */
    public void uploadCadImage(File uploadFile, String id) {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", id)
                .addFormDataPart("imageFile", "project_cad.png", RequestBody.create(MediaType.parse("image/png"), uploadFile))
                .build();

        OkhttpMnager.postMultipartFile(requestBody, App.BASE_URL + "sys/prjbasicinfo/uploadCAD", new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("ltx", "上传失败:" + call.request().body().toString());
                uploadImgFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                ResultBean resultBean = ResultBean.parse(responseStr);
                // Same success rule as upload: the parsed msg must equal "success".
                if (resultBean != null && "success".equals(resultBean.getMsg())) {
                    Log.e("ltx", "上传成功:" + responseStr);
                    uploadImgSuc((String) resultBean.getData());
                } else {
                    Log.e("ltx", "上传失败:" + responseStr);
                    uploadImgFail();
                }
            }
        });
    }
    //上传图片-----------------------------------------------------------------end

    //创建工程---------------------------------------------------------------------------------start
    public void creatProject(CreatProjectInfo creatProjectInfo) {
        // A fresh service is created on each call, and Allstatic.token is read at call time, so
        // the token has to be set before this runs.
        RetrofitUtils.createService(NetService.class)
                .creatProject("app", Allstatic.token, "app", creatProjectInfo)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    // The Integer payload is not used; the view only learns that creation
                    // succeeded.
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "工程新建成功");
                        creatProjectSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // The error code and message are passed through unchanged.
                        creatProjectFail(errorCode, msg);
                    }
                });
    }
    //创建工程---------------------------------------------------------------------------------end

    //获取默认编号---------------------------------------------------------------------------------start
    public void getProjectCode() {
        // Takes no arguments of its own beyond the fixed values and the token sent with every
        // request here.
        RetrofitUtils.createService(NetService.class)
                .getProjectCode("app", Allstatic.token, "app")
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<String>(context) {
                    @Override
                    protected void _onNext(String data) {
                        Log.e(TAG, "获取默认工程编号成功");
                        // The returned string reaches the view unchanged.
                        getProjectCodeSuc(data);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        getProjectCodeFail(errorCode, msg);
                    }
                });
    }
    //获取默认编号---------------------------------------------------------------------------------end

    //获取工程类型列表---------------------------------------------------------------------------------start
    public void getProjectTypeList() {
        // The fixed string s_project_type is sent as the fourth argument; the reply arrives as a
        // list of ProjectTypeInfo.
        RetrofitUtils.createService(NetService.class)
                .getProjectTypeList("app", Allstatic.token, "app", "s_project_type")
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<ProjectTypeInfo>>(context) {
                    @Override
                    protected void _onNext(List<ProjectTypeInfo> data) {
                        Log.e(TAG, "获取工程类型列表成功");
                        getProjectTypeSuc(data);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // Unlike the other requests, a failure here is logged before being
                        // forwarded.
                        Log.e(TAG, "获取工程类型列表失败");
                        getProjectTypeFail(errorCode, msg);
                    }
                });
    }
    //获取工程类型列表---------------------------------------------------------------------------------end

    //修改工程---------------------------------------------------------------------------------start
    public void updateProject(Map<String, String> map) {
        // The map of field names to values is sent as given; as with creatProject, the returned
        // Integer is ignored.
        RetrofitUtils.createService(NetService.class)
                .updateProject("app", Allstatic.token, "app", map)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "工程修改成功");
                        updateProjectSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        updateProjectFail(errorCode, msg);
                    }
                });
    }
    //修改工程---------------------------------------------------------------------------------end

    //初始化创建工程数据--------------------start
    public void initCreatProjectData(CreatProjectInfo creatProjectInfo) {
        // No request is made: the given info goes straight to the view, synchronously.
        if (creatProjectInterface != null) {
            creatProjectInterface.initCreatProjectData(creatProjectInfo);
        }
    }
    //初始化创建工程数据--------------------end

    //创建工程----------------------------------------------------------------------------------start
    private void creatProjectSuc() {
        // From here on, each forwarder calls the matching view method only if the view is
        // non-null; otherwise the result is dropped.
        if (creatProjectInterface != null) {
            creatProjectInterface.creatProjectSuc();
        }
    }

    private void creatProjectFail(int errCode, String msg) {
        // Receives the code and message from the create request's error callback.
        if (creatProjectInterface != null) {
            creatProjectInterface.creatProjectFail(errCode, msg);
        }
    }
    //创建工程----------------------------------------------------------------------------------end

    //修改工程----------------------------------------------------------------------------------start
    private void updateProjectSuc() {
        // Called with no data, since the update reply's Integer is discarded.
        if (creatProjectInterface != null) {
            creatProjectInterface.updateProjectSuc();
        }
    }

    private void updateProjectFail(int errCode, String msg) {
        if (creatProjectInterface != null) {
            creatProjectInterface.updateProjectFail(errCode, msg);
        }
    }
    //修改工程----------------------------------------------------------------------------------end

    //上传图片回调----------------------------------------------------------------------------------start
    private void uploadImgSuc(String path) {
        // path is the server's data string from a successful upload of either kind.
        if (creatProjectInterface != null) {
            creatProjectInterface.uploadImgSuc(path);
        }
    }

    /**
     * Called both when the request fails outright and when the server reply is not a success.
     */
    private void uploadImgFail() {
        if (creatProjectInterface != null) {
            creatProjectInterface.uploadImgFail();
        }
    }
    //上传图片回调----------------------------------------------------------------------------------end

    //获取工程类型列表回调----------------------------------------------------------------------------------start
    private void getProjectTypeSuc(List<ProjectTypeInfo> data) {
        // The list is passed on as received from the service.
        if (creatProjectInterface != null) {
            creatProjectInterface.getProjectTypeSuc(data);
        }
    }

    private void getProjectTypeFail(int errCode, String msg) {
        if (creatProjectInterface != null) {
            creatProjectInterface.getProjectTypeFail(errCode, msg);
        }
    }
    //获取工程类型列表回调----------------------------------------------------------------------------------end

    //获取默认编号----------------------------------------------------------------------------------start
    private void getProjectCodeSuc(String data) {
        // Receives the default project number string.
        if (creatProjectInterface != null) {
            creatProjectInterface.getProjectCodeSuc(data);
        }
    }

    private void getProjectCodeFail(int errCode, String msg) {
        // Receives the code and message from the default number request.
        if (creatProjectInterface != null) {
            creatProjectInterface.getProjectCodeFail(errCode, msg);
        }
    }
    //获取默认编号----------------------------------------------------------------------------------end
}
