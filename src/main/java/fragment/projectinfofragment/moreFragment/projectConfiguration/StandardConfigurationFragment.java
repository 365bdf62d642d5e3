/*
 * Shows a project's image and cabinet list, and lets the user replace the image by camera or
 * gallery, crop it and upload it. The project id comes from a sticky CreatProjectInfo event and
 * stays 0 until one arrives. The presenter loads the base configuration and the cabinet list and
 * calls back into the view-interface methods. Image flow: onClick starts the camera or picker,
 * onActivityResult sends the image to UCrop, and the crop result goes to the presenter.
 * onPictureSelected then shows and uploads the picture, and the upload callbacks reach a Handler
 * that closes the progress dialog.
 */
package fragment.projectinfofragment.moreFragment.projectConfiguration;

import adapter.BaseRecyclerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.kevin.crop.UCrop;
import com.belbeza.CropActivity;
import com.belbeza.GongchengguichangjiaActivity;
import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

import control.Loading_view;

import entity.BaseConfigureInfo;
import entity.CabinetInfo;
import entity.CreatProjectInfo;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.StandardConfigurationFragmentPresenter;

import util.RecycleViewWhiteLightDivider;

import view_interface.StandardConfigurationFragmentInterface;

public class StandardConfigurationFragment extends BaseFragment implements View.OnClickListener, StandardConfigurationFragmentInterface {
    /**
     * Replaced by a new adapter on every showRecyclerview call.
     */
    private BaseRecyclerAdapter<CabinetInfo> adapter ;
    private StandardConfigurationFragmentPresenter standardConfigurationFragmentPresenter;
    private ProjectInfoActivity projectInfoActivity;
    private String TAG = "StandardConfigurationFragment";
    private long projectId;
    @BindView(R.id.sandard_configuration_recyclerview)
    RecyclerView sandardConfigurationRecyclerview;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * These request codes are how onActivityResult tells camera and gallery results apart, so they
     * must differ from each other and from UCrop.REQUEST_CROP.
     */
    private final int CAMERA_REQUEST_CODE = 3;
    private final int PROJECT_IMG_REQUEST_CODE_ = 4;
    private Loading_view mDialog;
    @BindView(R.id.image_view)
    ImageView image_view;
    /**
     * The camera writes its full-size photo here, and the same path is later handed to the
     * presenter's cropSuc and cropFail.
     */
    private String mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.png";
    /**
     * showRecyclerview runs after every list query, so without this flag each call would stack
     * another divider on the RecyclerView.
     */
    private boolean isAddDivide = false;
    private String imagePath = null;
    private String filePath = null;

    @Override
    protected int getContentViewId() {
        return R.layout.standard_configuration_fragment;
    }

    @Override
    protected void init() {
        // Registration here is paired with the unregister in onDestroy. The cast requires the
        // fragment to be hosted by ProjectInfoActivity, or it throws ClassCastException.
        EventBus.getDefault().register(this);
        projectInfoActivity = (ProjectInfoActivity) getActivity();
        standardConfigurationFragmentPresenter=new StandardConfigurationFragmentPresenter(getContext(),this);
    }

    @Override
    protected void initView(View view) {
        initWebView();
        // Uses whatever projectId holds at this moment, which is 0 if no CreatProjectInfo event
        // has been delivered yet.
        standardConfigurationFragmentPresenter.getBaseConfigure(projectId);
    }

    private void initWebView() {
        WebSettings ws = webview.getSettings();
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
    }

    @Override
    public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
        // The dialog stays up until the Handler receives message 0 or 1 from an upload callback.
        showProgressDialog();
        image_view.setBackgroundResource(0);
        image_view.setImageBitmap(bitmap);
        // The file is built from the encoded path, while imagePath is the decoded form used only
        // in the log. For example, "/a/my%20img.png" decodes to "/a/my img.png".
        filePath = fileUri.getEncodedPath();
        imagePath = Uri.decode(filePath);
        File file=new File(filePath);
        standardConfigurationFragmentPresenter.upload(file, String.valueOf(projectId));
        Log.e(TAG,"图片已经保存到:"+imagePath);
    }

    @Override
    public void cutImgFail(){
        T(getResources().getString(R.string.cut_img_fail));
    }

    @Override
    public void uploadImgSuc(String url) {
        // Routing through the Handler runs the dialog and message code on the looper of the thread
        // that created the fragment, since the Handler is built in a field initializer.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void uploadImgFail() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void getBaseConfigureSuc(BaseConfigureInfo baseConfigureInfo) {
        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide.with(this).load(baseConfigureInfo.getPrjImage()).into(image_view);
    }

    @Override
    public void getBaseConfigureFail(int code, String info) {

    }

    @Override
    public void showRecyclerview(final List<CabinetInfo> cabinetInfos) {
        initAdapter(cabinetInfos);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(
                getContext(),LinearLayoutManager.VERTICAL,false);
        sandardConfigurationRecyclerview.setLayoutManager(linearLayoutManager);
        // Only the first call adds the one-pixel divider; later calls keep the existing
        // decoration.
        if (!isAddDivide){
          sandardConfigurationRecyclerview.addItemDecoration(new RecycleViewWhiteLightDivider(
                  getContext(),linearLayoutManager.getOrientation(),1));
            isAddDivide =true;
        }
        sandardConfigurationRecyclerview.setAdapter(adapter);
    }

    private void initAdapter(final List<CabinetInfo> cabinetInfos) {
        adapter=new BaseRecyclerAdapter<CabinetInfo>(
                getContext(),cabinetInfos, R.layout.cabinet_info_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<CabinetInfo> datas, int position, boolean isScrolling) {
                holder.setText(R.id.gongchenggui_name,datas.get(position).getDtuModelVer());
                holder.setText(R.id.gongchenggui_type,datas.get(position).getCompany());
                holder.setText(R.id.hezi_code,datas.get(position).getDtuCode());
                // When the list holds exactly one cabinet, binding its row stores that cabinet's
                // id on the activity. With two or more cabinets, cabinetId is left unchanged. This
                // runs on every bind, not once.
                if (datas.size() == 1) {
                    projectInfoActivity.cabinetId=datas.get(position).getId();
                }
            }
        };
        //item点击实现
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The tapped cabinet is posted as sticky, so a subscriber that registers after
                // this call still receives it.
                Pop(GongchengguichangjiaActivity.class,"creat_editor","editor");
                //传递数据
                EventBus.getDefault().postSticky(cabinetInfos.get(position));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true )
    public void onEvent(CreatProjectInfo creatProjectInfo){
        // A sticky event may be delivered during register, before initView requests data with
        // projectId.
        if (creatProjectInfo!=null){
            projectId=creatProjectInfo.getId();
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Removing the last tapped cabinet before opening in "creat" mode keeps a later sticky
            // subscriber from receiving stale cabinet data.
            case R.id.top_tv_view:
                //判断粘性事件中是否有数据，有则移除，没有不处理
                CabinetInfo cabinetInfo=EventBus.getDefault().getStickyEvent(CabinetInfo.class);
                if (cabinetInfo!=null){
                    // 移除黏性事件
                    EventBus.getDefault().removeStickyEvent(cabinetInfo);
                }
                Pop(GongchengguichangjiaActivity.class,"creat_editor","creat");
                break;
            case R.id.tv1:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 新建照相Intent
                // With EXTRA_OUTPUT set, the photo is written to mTempPhotoPath, so the camera
                // result is read back from that file rather than from the returned Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath))); // 指定照片保存路径
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
                break;
            case R.id.tv2:
                Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                intent2.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent2, PROJECT_IMG_REQUEST_CODE_);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or picker results fall through and are ignored. Only a UCrop error is
        // handled outside RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // 需先对拍照图片进行裁剪
                    startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
                    break;
                case PROJECT_IMG_REQUEST_CODE_:
                    // 需先对相册选择图片进行裁剪
                    startCropActivity(data.getData());
                    break;
                case UCrop.REQUEST_CROP:
                    standardConfigurationFragmentPresenter.cropSuc(data,mTempPhotoPath);
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            standardConfigurationFragmentPresenter.cropFail(data,mTempPhotoPath);
        }
    }

    private void startCropActivity(Uri uri) {
        // The crop output overwrites the same cache file each time. With a 3:2 ratio capped at
        // 1024 by 1024, a full-size result is about 1024 by 683 pixels.
        File file = new File(getContext().getCacheDir(), "project_cad.png");
        UCrop.of(uri, Uri.fromFile(file)).withAspectRatio(3f,2f)
                .withMaxResultSize(1024, 1024)
                .withTargetActivity(CropActivity.class)
                .start(getContext(),this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cabinet list is reloaded each time the fragment resumes, for example after the
        // editor activity closes.
        standardConfigurationFragmentPresenter.QueryList3(projectId);
    }

    /**
     * "what" 0 means the upload succeeded and 1 means it failed. Returning false also lets the
     * Handler's own handleMessage run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideProgressDialog();
                    T("上传工程cad图成功!");
                    break;
                case 1:
                    hideProgressDialog();
                    T("上传工程cad图失败,请重试!");
                    break;
            }
            return false;
        }
    });
    private void showProgressDialog() {
        // Any dialog still showing is dismissed first, so only one loading dialog is visible at a
        // time.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new Loading_view(getContext(), R.style.CustomDialog);
        mDialog.show();
    }

    private void hideProgressDialog() {
        // Does nothing when no dialog was created or it is already dismissed.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }
}
