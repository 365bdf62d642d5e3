/*
 * Lets the user attach the two images of a project being created or edited, then submit the
 * project. It works on state owned by its host CreateProjectActivity: the isUpdate flag, the
 * shared creatProjectInfo object, the permission checker and the project presenter. In update mode
 * initView shows any image URLs already stored. A tap on an image slot asks for permissions or
 * opens the activity's upload dialog. The button sends creatProjectInfo to the presenter. initView
 * and onViewClicked rely on the host reference that init stores.
 */
package fragment.createproject;

import android.view.View;
import android.widget.ImageView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belbeza.CreateProjectActivity;
import com.belbeza.R;

import presenter.UploadImageFragmentPresenter;

import view_interface.UploadImageFragmentInterface;

/**
 * 创建工程时的上传图片界面
 */

public class UploadImageFragment extends BaseFragment implements UploadImageFragmentInterface {

    @BindView(R.id.img_bg_view1)
    public View imgBgView1;
    @BindView(R.id.img_bg_view2)
    public View imgBgView2;

    @BindView(R.id.cad_img)
    public ImageView cadImg;
    @BindView(R.id.svg_img)
    public ImageView svgImg;

    @Override
    protected int getContentViewId() {
        return R.layout.upload_image_fragment;
    }

    private UploadImageFragmentPresenter uploadImageFragmentPresenter;
    private CreateProjectActivity createProjectActivity;

    @Override
    protected void init() {
        // The cast throws ClassCastException unless the fragment is hosted by
        // CreateProjectActivity.
        createProjectActivity = (CreateProjectActivity) getActivity();
        uploadImageFragmentPresenter = new UploadImageFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView(View view) {

        // A null URL leaves that slot's placeholder background visible and the ImageView empty; a
        // new project always keeps both placeholders.
        if (createProjectActivity.isUpdate) {
            if (createProjectActivity.creatProjectInfo.getPrjCadUrl() != null) {
                imgBgView1.setVisibility(View.GONE);
                Glide.with(this).load(createProjectActivity.creatProjectInfo.getPrjCadUrl()).into(cadImg);
            }
            if (createProjectActivity.creatProjectInfo.getPrjSvgUrl() != null) {
                imgBgView2.setVisibility(View.GONE);
                Glide.with(this).load(createProjectActivity.creatProjectInfo.getPrjSvgUrl()).into(svgImg);
            }
        }

    }

    @OnClick({R.id.button, R.id.cad_img, R.id.svg_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cad_img:

                // While any permission in the activity's PERMISSIONS list is missing, the tap only
                // starts the permission flow, and the user must tap the slot again afterwards.
                if (createProjectActivity.mPermissionsChecker.lacksPermissions(createProjectActivity.PERMISSIONS)) {
                    createProjectActivity.startPermissionsActivity();
                } else {
                    // Writes 2 for the CAD slot (3 for the SVG slot) into the activity's
                    // upload_image_flag before opening the same "upload_img" dialog, so the shared
                    // activity state records which slot was tapped.
                    createProjectActivity.upload_image_flag = 2;
                    createProjectActivity.showBottomDialogDate("upload_img");
                }
                break;
            case R.id.svg_img:

                if (createProjectActivity.mPermissionsChecker.lacksPermissions(createProjectActivity.PERMISSIONS)) {
                    createProjectActivity.startPermissionsActivity();
                } else {
                    createProjectActivity.upload_image_flag = 3;
                    createProjectActivity.showBottomDialogDate("upload_img");
                }
                break;
            case R.id.button:
                // The same creatProjectInfo object is sent in both modes; isUpdate only chooses
                // updateProject or createProject.
                if (createProjectActivity.isUpdate) {
                    createProjectActivity.createProjectPresenter.updateProject(createProjectActivity.creatProjectInfo);
                } else {
                    createProjectActivity.createProjectPresenter.createProject(createProjectActivity.creatProjectInfo);
                }
                break;
        }
    }
}
