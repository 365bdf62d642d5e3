/*
 * Drives the first page of a project-creation form hosted by CreateProjectActivity, writing each
 * edit straight into the host's shared creatProjectInfo and enabling the next button only when the
 * required fields hold text. initView relies on init having already set createProjectActivity and
 * the presenter. For a new project the presenter fetches a code, which arrives in
 * getProjectCodeSuc. For an update the fields are filled from the existing creatProjectInfo.
 * Department and map picks come back as CodeInfo events handled in onEvent, and the EventBus
 * registration made in init is released in onDestroy.
 */
package fragment.createproject;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.Allstatic;
import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.CreateProjectActivity;
import com.belbeza.DepartmentActivity;
import com.belbeza.MapActivity;
import com.belbeza.R;

import entity.CodeInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.BaseInfoFragmentPresenter;

import view_interface.BaseInfoFragmentInterface;

public class BaseInfoFragment extends BaseFragment implements BaseInfoFragmentInterface {
    @BindView(R.id.project_num)
    EditText projectNum;
    @BindView(R.id.project_name)
    public EditText projectName;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.select_location)
    public TextView selectLocation;
    @BindView(R.id.install_location)
    public EditText installLocation;
    @BindView(R.id.detail_location)
    public EditText detailLocation;
    @BindView(R.id.jingweidu)
    TextView jingweidu;

    private BaseInfoFragmentPresenter baseInfoFragmentPresenter;
    /**
     * Host activity reference. Its creatProjectInfo is the single object every handler in this
     * page reads from and writes to.
     */
    private CreateProjectActivity createProjectActivity;

    @Override
    protected int getContentViewId() {
        return R.layout.base_info_fragment;
    }

    @Override
    protected void init() {
        // Registers this fragment for the CodeInfo events handled in onEvent. It must stay paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);//注册事件
        // Assumes the host is CreateProjectActivity. Any other host makes this cast throw
        // ClassCastException.
        createProjectActivity = (CreateProjectActivity) getActivity();
        baseInfoFragmentPresenter = new BaseInfoFragmentPresenter(getContext(), this);

    }

    @Override
    protected void initView(View fragmentView) {
        // Only a new project asks the presenter for a code. Update mode keeps the code it already
        // has.
        if (!createProjectActivity.isUpdate){
            baseInfoFragmentPresenter.getProjectCode();
        }
        if (createProjectActivity.isUpdate) {
            projectNum.setText(createProjectActivity.creatProjectInfo.getPrjCode());
            projectName.setText(createProjectActivity.creatProjectInfo.getPrjName());
            department.setText(createProjectActivity.creatProjectInfo.getBeDepartmentName());
            // Shows the four location parts joined by commas. For example, parts a, b, c and d
            // display as a,b,c,d.
            selectLocation.setText(createProjectActivity.creatProjectInfo.getPrjProvince() + ","
                    + createProjectActivity.creatProjectInfo.getPrjCity() + ","
                    + createProjectActivity.creatProjectInfo.getPrjDistrictCounty() + ","
                    + createProjectActivity.creatProjectInfo.getPrjCommunity());
            installLocation.setText(createProjectActivity.creatProjectInfo.getInstallPosition());
            detailLocation.setText(createProjectActivity.creatProjectInfo.getPrjDetailedAddress());
            // Longitude comes first, then latitude, the same order in which onEvent parses map
            // results.
            jingweidu.setText(createProjectActivity.creatProjectInfo.getGeoLng()+","+createProjectActivity.creatProjectInfo.getGeoLat());
            // Evaluates the button for the prefilled values, so an update with complete data
            // starts with next enabled.
            nextIsEnable();
        }
    }

    @Override
    protected void initEvents() {
        // Only these four editable fields are watched. department and jingweidu are set from code,
        // and those paths call nextIsEnable themselves in onEvent.
        projectNum.addTextChangedListener(textWatcher);
        projectName.addTextChangedListener(textWatcher);
        installLocation.addTextChangedListener(textWatcher);
        detailLocation.addTextChangedListener(textWatcher);
    }

    /**
     * One watcher serves all four fields. afterTextChanged tells them apart by the identity of the
     * Editable it receives.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入框改变光标移动
            Selection.setSelection(s, s.length());
            // Compares Editable references rather than contents, so two fields holding the same
            // text are still told apart.
            if (s == projectNum.getText()) {
                createProjectActivity.creatProjectInfo.setPrjCode(s.toString());
            } else if (s == projectName.getText()) {
                createProjectActivity.creatProjectInfo.setPrjName(s.toString());
            } else if (s == installLocation.getText()) {
                createProjectActivity.creatProjectInfo.setInstallPosition(s.toString());
            } else if (s == detailLocation.getText()) {
                createProjectActivity.creatProjectInfo.setPrjDetailedAddress(s.toString());
            }
            // Rechecks on every edit, so clearing a required field disables next again.
            nextIsEnable();
        }
    };

    @Override
    public void getProjectCodeSuc(String code) {
        createProjectActivity.creatProjectInfo.setPrjCode(code);
        // If the watcher is already attached, setText also fires it. The watcher then stores the
        // same code again and rechecks the button.
        projectNum.setText(code);
    }

    /**
     * A failed fetch leaves projectNum and creatProjectInfo unchanged.
     */
    @Override
    public void getProjectCodeFail(int code, String msg) {

    }

    /**
     * Clicks on project_num, project_name, install_location and detail_location reach this method
     * but match no case, so they do nothing.
     */
    @OnClick({R.id.project_num, R.id.project_name, R.id.install_location, R.id.detail_location,
            R.id.department, R.id.next, R.id.select_location, R.id.jingweidu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.department:
                Pop(DepartmentActivity.class);
                break;
            case R.id.select_location:
                // Sets both flags before the host's presenter is asked for provinces. The province
                // list is handled by the host, not here.
                createProjectActivity.isFirstDialog = true;
                Allstatic.location_bottomDialog = true;
                createProjectActivity.createProjectPresenter.getProvince();
                break;
            case R.id.next:
                // Moves the host viewpager forward one page. The button is only clickable once
                // nextIsEnable has enabled it.
                createProjectActivity.viewpager.setCurrentItem(createProjectActivity.viewpager.getCurrentItem() + 1);
                break;
            case R.id.jingweidu:
                Intent intent = new Intent(getContext(),MapActivity.class);
                // Sends the map screen the type tag map plus the city, district and detailed
                // address. The map result type is the one handled in onEvent.
                intent.putExtra("type","map");
                intent.putExtra("city",createProjectActivity.creatProjectInfo.getPrjCity());
                intent.putExtra("address",createProjectActivity.creatProjectInfo.getPrjDistrictCounty());
                intent.putExtra("DetailedAddress",createProjectActivity.creatProjectInfo.getPrjDetailedAddress());
                startActivity(intent);
                break;
        }
    }

    //添加Subscribe注解，声明要接受事件的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeInfo result) {
        // Null events are ignored, and types other than department and map fall through the switch
        // with no effect.
        if (result != null) {
            switch (result.getType()){
                case "department":
                    // Stores the department id for the project, while the visible name goes only
                    // into the TextView.
                    createProjectActivity.creatProjectInfo.setBeDepartmentId(result.getId());
                    department.setText(result.getResult());
                    nextIsEnable();
                    break;
                case "map":
                    // A map result is comma-separated: longitude, latitude and an optional
                    // detailed address. For example, 116.4,39.9,Road 5 gives longitude 116.4,
                    // latitude 39.9 and address Road 5.
                    String[] strings = result.getResult().split(",");
                    createProjectActivity.creatProjectInfo.setGeoLng(strings[0]);
                    createProjectActivity.creatProjectInfo.setGeoLat(strings[1]);
                    if (strings.length > 2){
                        createProjectActivity.creatProjectInfo.setPrjDetailedAddress(strings[2]);
                        // Setting the text also runs the watcher, which writes the same address
                        // back into creatProjectInfo.
                        detailLocation.setText(createProjectActivity.creatProjectInfo.getPrjDetailedAddress());
                    }
                    jingweidu.setText(createProjectActivity.creatProjectInfo.getGeoLng()+","+createProjectActivity.creatProjectInfo.getGeoLat());
                    nextIsEnable();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no further events are delivered to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy();
    }




    //判断是否激活下一步
    public void nextIsEnable() {
        // installLocation is not checked. The other six fields must each hold at least one
        // character before next is enabled.
        if (projectNum.getText().length() != 0 && projectName.getText().length() != 0
                && department.getText().length() != 0 && selectLocation.getText().length() != 0
                && detailLocation.getText().length() != 0&& jingweidu.getText().length() != 0) {
            next.setEnabled(true);
            // The background is swapped together with the enabled flag, so the button's look
            // always matches its state.
            next.setBackgroundResource(R.drawable.button_rect_bg_main);
        } else {
            next.setEnabled(false);
            next.setBackgroundResource(R.drawable.button_rect_bg_gray);
        }

    }
}
