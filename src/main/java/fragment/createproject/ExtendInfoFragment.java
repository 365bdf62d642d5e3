/*
 * Collects the extended project details (introduction, completion date, image, and project and
 * after-sale leaders with their phones) and writes them into the host activity's shared
 * creatProjectInfo as the user types. In update mode initView fills the fields from
 * creatProjectInfo and loads any saved image with Glide. Otherwise it stores today's date as the
 * completion time. One TextWatcher serves all five EditTexts and picks the setter by which field
 * has focus. Next moves the host ViewPager forward and is enabled only while the date text is
 * non-empty.
 */
package fragment.createproject;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belbeza.CreateProjectActivity;
import com.belbeza.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import presenter.ExtendInfoFragmentPresenter;

import view_interface.ExtendInfoFragmentInterface;

/**
 * 拓展信息
 */

public class ExtendInfoFragment extends BaseFragment implements ExtendInfoFragmentInterface {
    private CreateProjectActivity createProjectActivity;
    private ExtendInfoFragmentPresenter extendInfoFragmentPresenter;
    private String TAG = "ExtendInfoFragment";
    @BindView(R.id.img_bg_view) public View imgBgView;
    @BindView(R.id.project_img) public ImageView projectImg;
    @BindView(R.id.project_introduce)EditText projectIntroduce;
    @BindView(R.id.length)TextView length;
    @BindView(R.id.date) public TextView date;
    @BindView(R.id.next)Button next;

    @BindView(R.id.project_leader)EditText projectLeader;
    @BindView(R.id.project_leader_phone)EditText projectLeaderPhone;
    @BindView(R.id.sale_leader)EditText saleLeader;
    @BindView(R.id.sale_leader_phone)EditText saleLeaderPhone;


    /**
     * Shared by all five EditTexts, so it can't tell which one changed and checks isFocused
     * instead; a change in a field without focus is not stored.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            // Puts the cursor at the end of the text after every change.
            Selection.setSelection(s, s.length());

            if(projectIntroduce.isFocused()) {
                // Only the introduction updates the counter, shown as length over 1000; for
                // example, 25 characters give "25/1000".
                length.setText(s.length() + "/1000");
                createProjectActivity.creatProjectInfo.setPrjIntroduction(s.toString());
            } else if(projectLeader.isFocused()) {
                createProjectActivity.creatProjectInfo.setPrjLeader(s.toString());
            } else if(projectLeaderPhone.isFocused()) {
                createProjectActivity.creatProjectInfo.setPrjLeaderTel(s.toString());
            } else if(saleLeader.isFocused()) {
                createProjectActivity.creatProjectInfo.setAftersaleLeader(s.toString());
            } else if(saleLeaderPhone.isFocused()) {
                createProjectActivity.creatProjectInfo.setAftersaleLeaderTel(s.toString());
            }
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.extend_info_fragment;
    }

    @Override
    protected void initView(View view) {
        // Reads createProjectActivity, which init assigns, so init must already have run.
        if(createProjectActivity.isUpdate) {
            projectIntroduce.setText(createProjectActivity.creatProjectInfo.getPrjIntroduction());
            date.setText(createProjectActivity.creatProjectInfo.getCompletedTime());
            projectLeader.setText(createProjectActivity.creatProjectInfo.getPrjLeader());
            projectLeaderPhone.setText(createProjectActivity.creatProjectInfo.getPrjLeaderTel());
            saleLeader.setText(createProjectActivity.creatProjectInfo.getAftersaleLeader());
            saleLeaderPhone.setText(createProjectActivity.creatProjectInfo.getAftersaleLeaderTel());
            // The placeholder background is hidden only when a saved image exists.
            if(createProjectActivity.creatProjectInfo.getPrjImage() != null) {
                imgBgView.setVisibility(View.GONE);
                Glide.with(this).load(createProjectActivity.creatProjectInfo.getPrjImage()).into(projectImg);
            }

        } else {
            // 这里设置默认当前日期
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date CurrentTime = new Date();
            createProjectActivity.creatProjectInfo.setCompletedTime(formatter.format(CurrentTime));
            date.setText(createProjectActivity.creatProjectInfo.getCompletedTime());
        }
        // Runs after the date label is filled, so in create mode next starts enabled.
        nextIsEnable();
    }

    @Override
    protected void init() {
        createProjectActivity = (CreateProjectActivity) getActivity();
        extendInfoFragmentPresenter = new ExtendInfoFragmentPresenter(getContext(),this);
    }

    @Override
    protected void initEvents() {
        projectLeader.addTextChangedListener(textWatcher);
        projectLeaderPhone.addTextChangedListener(textWatcher);
        saleLeader.addTextChangedListener(textWatcher);
        saleLeaderPhone.addTextChangedListener(textWatcher);
        projectIntroduce.addTextChangedListener(textWatcher);
    }


    @OnClick({R.id.next,R.id.date,R.id.project_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:// 点击下一步
                // Moves forward exactly one page; no field beyond the button's enabled state is
                // checked here.
                createProjectActivity.viewpager.setCurrentItem(createProjectActivity.viewpager.getCurrentItem() + 1);
                break;
            case R.id.date:
                createProjectActivity.showBottomDialogDate("date");
                break;
            case R.id.project_img:
                // If any permission in PERMISSIONS is missing, the permission activity starts and
                // no picker is shown; otherwise upload_image_flag is set to 1 before the upload
                // dialog opens.
                if (createProjectActivity.mPermissionsChecker.lacksPermissions(createProjectActivity.PERMISSIONS)) {
                    createProjectActivity.startPermissionsActivity();
                } else {
                    createProjectActivity.upload_image_flag = 1;
                    createProjectActivity.showBottomDialogDate("upload_img");
                }
                break;
        }
    }

    public void nextIsEnable() {
        // Empty date text disables next and gives it the gray background; any text enables it with
        // the main background.
        if(date.getText().length() != 0) {
            next.setEnabled(true);
            next.setBackgroundResource(R.drawable.button_rect_bg_main);
        } else {
            next.setEnabled(false);
            next.setBackgroundResource(R.drawable.button_rect_bg_gray);
        }
    }


}
