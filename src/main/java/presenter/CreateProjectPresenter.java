/*
 * Creates and updates projects on the server and supports the screens used to enter their data. It
 * hands the view three page fragments, loads region lists and project details, and handles photo
 * cropping and image upload. Each network method builds a NetService call with the shared
 * Allstatic token and subscribes with an EasySubscriber tied to the stored context. It then routes
 * the payload, or an error code and message, to a matching CreateProjectInterface callback. Crop
 * handling deletes the temporary photo, decodes the cropped image and hands the Uri and Bitmap to
 * the view. uploadImg posts a file as multipart form data through OkhttpMnager and reports the
 * returned string.
 */
package presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import base.Allstatic;
import base.App;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;
import com.kevin.crop.UCrop;

import entity.CreatProjectInfo;
import entity.UpdateThreeInfo;

import fragment.createproject.BaseInfoFragment;
import fragment.createproject.BindDeviceFragment;
import fragment.createproject.ExtendInfoFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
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

import view_interface.CreateProjectInterface;

public class CreateProjectPresenter {

    /**
     * These fields are null until showFragment runs, and each call replaces them with new
     * instances. They are public so the hosting view can reach the current page fragments.
     */
    public BaseInfoFragment baseInfoFragment;
    public ExtendInfoFragment extendInfoFragment;
    public BindDeviceFragment bindDeviceFragment;
    /**
     * The view callback target may be null. Every callback checks it before use, so with no view
     * the results are dropped silently.
     */
    private CreateProjectInterface createProjectInterface;
    private Context context;
    private String TAG = "CreateProjectPresenter";

    public CreateProjectPresenter(Context context, CreateProjectInterface createProjectInterface) {
        this.context = context;
        this.createProjectInterface = createProjectInterface;
    }

    public void showFragment() {
        initFragment();
    }

    private void initFragment() {
        List<Fragment> list = new ArrayList<Fragment>();
        baseInfoFragment = new BaseInfoFragment();
        extendInfoFragment = new ExtendInfoFragment();
        bindDeviceFragment = new BindDeviceFragment();
        // Pages are added in this order, so the pager gets base info first, then extended info,
        // then device binding.
        list.add(baseInfoFragment);
        list.add(extendInfoFragment);
        list.add(bindDeviceFragment);
        initViewpager(list);
    }

    private void initViewpager(List<Fragment> list) {
        if (createProjectInterface != null) {
            createProjectInterface.initViewpager(list);
        }
    }


    /**
     * 创建工程
     */
    public void createProject(CreatProjectInfo creatProjectInfo) {
        // The service is built afresh on each call, and the token is read from Allstatic at call
        // time, so it must be set before this runs. compose(handleResult) turns the reply into the
        // Long payload given to _onNext. Failures arrive at _onError as a code and message.
        RetrofitUtils.createService(NetService.class)
                .createProject(
                        "app",
                        "app", Allstatic.token, creatProjectInfo
                )
                .compose(RetrofitUtils.<Long>handleResult())
                .subscribe(new EasySubscriber<Long>(context) {
                    @Override
                    protected void _onNext(Long aLong) {
                        Log.e(TAG, "新建工程成功");
                        // The Long payload is forwarded to the view unchanged.
                        createProjectSuc(aLong);
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        Log.e(TAG, "新建工程失败");
                        createProjectFail(i, s);
                    }
                });

    }

    /**
     * 更新工程
     */
    public void updateProject(CreatProjectInfo creatProjectInfo) {
        // This has the same request shape as createProject, but the Integer payload is never used:
        // success is reported to the view with no value.
        RetrofitUtils.createService(NetService.class)
                .updateProject(
                        "app",
                        "app", Allstatic.token, creatProjectInfo
                )
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "更新工程成功");
                        updateProjecSuc();
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        Log.e(TAG, "更新工程失败");
                        updateProjecFail(i, s);
                    }
                });
    }

    /**
     * This sends an UpdateThreeInfo rather than a full CreatProjectInfo. It calls the view
     * directly instead of going through the private helpers.
     */
    public void updateThreeProject(UpdateThreeInfo creatProjectInfo) {
        RetrofitUtils.createService(NetService.class)
                .updateThreeProject(
                        "app",
                        "app", Allstatic.token, creatProjectInfo
                )
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "更新工程成功");
                        if (createProjectInterface != null) {
                            createProjectInterface.updateThreeProjecSuc();
                        }
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        Log.e(TAG, "更新工程失败" + s);
                        if (createProjectInterface != null) {
                            createProjectInterface.updateThreeProjecFail(i, s);
                        }
                    }
                });
    }


    /**
     * 得到省份
     */
    public void getProvince() {
        // The list of strings goes to getProvinceSuc. getCity and getCountry follow the same
        // pattern, each taking one string key and returning the names for the next level down.
        RetrofitUtils.createService(NetService.class)
                .getProvince(
                        "app",
                        "app", Allstatic.token
                )
                .compose(RetrofitUtils.<List<String>>handleResult())
                .subscribe(new EasySubscriber<List<String>>(context) {
                    @Override
                    protected void _onNext(List<String> strings) {
                        Log.e(TAG, "获取省份成功");
                        if (createProjectInterface != null) {
                            createProjectInterface.getProvinceSuc(strings);
                        }
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        Log.e(TAG, "获取省份失败");
                        if (createProjectInterface != null) {
                            createProjectInterface.getProvinceFail(i, s);
                        }
                    }
                });

    }

    public void getCity(String provice) {
        RetrofitUtils.createService(NetService.class)
                .getCity(
                        "app",
                        "app", Allstatic.token, provice
                )
                .compose(RetrofitUtils.<List<String>>handleResult())
                .subscribe(new EasySubscriber<List<String>>(context) {
                    @Override
                    protected void _onNext(List<String> strings) {
                        Log.e(TAG, "获取城市成功");
                        if (createProjectInterface != null) {
                            createProjectInterface.getCitySuc(strings);
                        }
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        Log.e(TAG, "获取城市失败");
                        if (createProjectInterface != null) {
                            createProjectInterface.getCityFail(i, s);
                        }
                    }
                });

    }


    public void getCountry(String city) {
        RetrofitUtils.createService(NetService.class)
                .getCountry(
                        "app",
                        "app", Allstatic.token, city
                )
                .compose(RetrofitUtils.<List<String>>handleResult())
                .subscribe(new EasySubscriber<List<String>>(context) {
                    @Override
                    protected void _onNext(List<String> strings) {
                        Log.e(TAG, "获取区级成功");
                        if (createProjectInterface != null) {
                            createProjectInterface.getCountrySuc(strings);
                        }
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        Log.e(TAG, "获取区级失败");
                        if (createProjectInterface != null) {
                            createProjectInterface.getCountryFail(i, s);
                        }
                    }
                });

    }

    /**
     * 获取工程详细信息
     */
    public void getProjectInfo(long projectId) {
        // The payload type is the same CreatProjectInfo that createProject and updateProject send.
        RetrofitUtils.createService(NetService.class)
                .getProjectInfo(
                        "app",
                        "app", Allstatic.token, projectId
                )
                .compose(RetrofitUtils.<CreatProjectInfo>handleResult())
                .subscribe(new EasySubscriber<CreatProjectInfo>(context) {
                    @Override
                    protected void _onNext(CreatProjectInfo projectInfo) {
                        Log.e(TAG, "获取工程信息成功");
                        getProjectInfoSuc(projectInfo);
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        Log.e(TAG, "获取工程信息失败");
                        getProjectInfoFail(i, s);
                    }
                });
    }

    /**
     * fileUrl is the temporary photo path. It is deleted whether or not the crop output can be
     * read.
     */
    public void cropSuc(Intent result, String fileUrl) {
        handleCropResult(result, fileUrl);
    }

    /**
     * 截取照片
     */
    private void handleCropResult(Intent result, String fileUrl) {
        // The delete runs first, before the output is checked, so the temporary photo is removed
        // on every path through this method.
        deleteTempPhotoFile(fileUrl);
        final Uri resultUri = UCrop.getOutput(result);
        // A null output Uri is reported through cutImgFail. If the view itself is null, nothing is
        // reported on any branch.
        if (resultUri != null && createProjectInterface != null) {
            Bitmap bitmap = null;
            try {
                // Decoding can throw. The exception is only printed, which leaves bitmap null, so
                // the branch below reports cutImgFail.
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                onPictureSelected(resultUri, bitmap);
            } else {
                createProjectInterface.cutImgFail();
            }
        } else {
            if (createProjectInterface != null) {
                createProjectInterface.cutImgFail();
            }

        }
    }

    public void cropFail(Intent result, String fileUrl) {
        handleCropError(result, fileUrl);
    }

    private void handleCropError(Intent result, String fileUrl) {

        deleteTempPhotoFile(fileUrl);
        // getError may return null. The error is only logged, and the view gets the same
        // cutImgFail as when decoding a crop fails.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ==" + cropError.getMessage());
        }
        if (createProjectInterface != null) {
            createProjectInterface.cutImgFail();
        }
    }

    private void deleteTempPhotoFile(String fileUrl) {

        // fileUrl must be non-null, because new File(null) throws NullPointerException. A missing
        // path or a directory is left alone, and the result of delete is not checked.
        File tempFile = new File(fileUrl);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    private void onPictureSelected(Uri uri, Bitmap bitmap) {
        if (createProjectInterface != null) {
            createProjectInterface.onPictureSelected(uri, bitmap);
        }
    }

    public void uploadImg(File file, String imgType, final String fileName) {

        // There is one form part, named imageFile, always labelled image/png whatever the file
        // holds. fileName is the name sent in that part's header.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("imageFile", fileName, RequestBody.create(MediaType.parse("image/png"), file))
                .build();

        // The target URL is App.BASE_URL with imgType appended, so imgType chooses the endpoint
        // path.
        OkhttpMnager.postMultipartFile(multipartBody, App.BASE_URL + imgType, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This handles transport failures only; a reply that arrives but is rejected is
                // handled in onResponse.
                Log.e("ltx", "上传失败:" + call.request().body().toString());
                uploadImgFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so str is reused for parsing and for both log
                // lines.
                String str = response.body().string();
                ResultBean bean = ResultBean.parse(str);
                // Success needs a parsed bean whose msg equals exactly "success". Anything else,
                // including a body that does not parse, goes to uploadImgFail. The data field must
                // be a String, because it is cast directly.
                if (bean != null && "success".equals(bean.getMsg())) {
                    Log.e("ltx", "上传成功:" + str);
                    uploadImgSuc((String) bean.getData());
                } else {
                    Log.e("ltx", "上传失败:" + str);
                    uploadImgFail();
                }
            }
        });
    }

    private void uploadImgSuc(String url) {
        if (createProjectInterface != null) {
            createProjectInterface.uploadImgSuc(url);
        }

    }

    private void uploadImgFail() {
        if (createProjectInterface != null) {
            createProjectInterface.uploadImgFail();
        }
    }

    /**
     * The private helpers below each forward to the view only when it is non-null.
     */
    private void createProjectSuc(Long aLong) {
        if (createProjectInterface != null) {
            createProjectInterface.createProjectSuc(aLong);
        }
    }

    private void createProjectFail(int i, String s) {
        if (createProjectInterface != null) {
            createProjectInterface.createProjectFail(i, s);
        }
    }

    private void getProjectInfoSuc(CreatProjectInfo creatProjectInfo) {
        if (createProjectInterface != null) {
            createProjectInterface.getProjectInfoSuc(creatProjectInfo);
        }
    }

    private void getProjectInfoFail(int i, String s) {
        if (createProjectInterface != null) {
            createProjectInterface.getProjectInfoFail(i, s);
        }
    }

    private void updateProjecSuc() {
        if (createProjectInterface != null) {
            createProjectInterface.updateProjecSuc();
        }
    }

    private void updateProjecFail(int i, String s) {
        if (createProjectInterface != null) {
            createProjectInterface.updateProjecFail(i, s);
        }
    }
}
