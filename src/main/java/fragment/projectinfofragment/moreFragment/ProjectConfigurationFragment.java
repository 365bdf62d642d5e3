/*
 * Project configuration screen with two radio buttons over a ViewPager, one for standard
 * configuration and one for the parameter list. Clicks are gated by permission strings through
 * ButtonPermissionUtils, and a denied click restores the button recorded in temp_radioButton. Page
 * changes update the buttons, record the checked one, and drive the static
 * ProjectInfoActivity.top_tv_view: on page 0 it is shown and uses the standard configuration
 * fragment as its click listener, and on page 1 it is hidden. The presenter supplies the pages
 * through initViewpager.
 */
package fragment.projectinfofragment.moreFragment;

import adapter.FragmentAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import base.BaseAppCompatActivity;
import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

import fragment.projectinfofragment.moreFragment.projectConfiguration.StandardConfigurationFragment;

import java.util.List;

import presenter.ProjectConfigurationFragmentPresenter;

import util.ButtonPermissionUtils;

import view_interface.ProjectConfigurationFragmentInterface;

/**
 * 项目配置
 */

public class ProjectConfigurationFragment extends BaseFragment implements ProjectConfigurationFragmentInterface {

    @BindView(R.id.standard_configuration)
    RadioButton standard_configuration;
    @BindView(R.id.parameter_list)
    RadioButton parameter_list;
    @BindView(R.id.project_configuration_viewpager)
    ViewPager viewPager;

    private ProjectConfigurationFragmentPresenter projectConfigurationFragmentPresenter;

    /**
     * The button checked by the last page change, used to undo a click that permission denies; it
     * starts as standard_configuration.
     */
    private RadioButton temp_radioButton;

    /**
     * Set in initViewpager and used as the click listener of the shared top view, so it must be a
     * View.OnClickListener.
     */
    public StandardConfigurationFragment standardConfigurationFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.project_configuration_fragment_layout;
    }

    @Override
    protected void init() {
        // Created in init because initView calls the presenter to build the pages.
        projectConfigurationFragmentPresenter = new ProjectConfigurationFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initView(View view) {
        /**默认选中标准配置**/
        standard_configuration.setChecked(true);
        // The starting value of the button to restore, in place until the first page change.
        temp_radioButton = standard_configuration;

        /**显示fragment布局**/
        projectConfigurationFragmentPresenter.showFragmentView();
    }

    @Override
    protected void initEvents() {
        /**页面监听**/
        initPageChangeListener();
    }


    @OnClick({R.id.standard_configuration, R.id.parameter_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.standard_configuration: {//标准配置
                // The RadioButton is already checked when the click listener runs, so a denied
                // click re-checks the previous button and unchecks this one.
                if (ButtonPermissionUtils.permissionIsTrue("sys:basicconfiguration:set", (BaseAppCompatActivity) getActivity())) {
                    viewPager.setCurrentItem(0, false);
                } else {
                    temp_radioButton.setChecked(true);
                    standard_configuration.setChecked(false);
                }

            }
            break;
            case R.id.parameter_list: {//参数列表
                // Same permission gate as above with this button's own permission string and
                // target page.
                if (ButtonPermissionUtils.permissionIsTrue("sys:parameterlist:list", (BaseAppCompatActivity) getActivity())) {
                    viewPager.setCurrentItem(2, false);
                } else {
                    temp_radioButton.setChecked(true);
                    parameter_list.setChecked(false);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 切换radiobutton选中状态并跳转到对应页面
     *
     * @param checked
     * @param unchecked
     * @param position
     */
    private void setCheckedBg(RadioButton checked, RadioButton unchecked, int position) {
        checked.setChecked(true);
        unchecked.setChecked(false);
        // temp_radioButton changes only here, on page selection, so a denied click always restores
        // the button of the page actually shown.
        temp_radioButton = checked;
        viewPager.setCurrentItem(position, false);
    }

    private void initPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: {//标准配置
                        setCheckedBg(standard_configuration, parameter_list, position);

                        // top_tv_view is a static view shared through ProjectInfoActivity; before
                        // initViewpager the fragment is null and the listener is cleared.
                        ProjectInfoActivity.top_tv_view.setOnClickListener(standardConfigurationFragment);
                        ProjectInfoActivity.top_tv_view.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 1: {//参数列表
                        setCheckedBg(parameter_list, standard_configuration, position);
                        // On the parameter list page the top view is hidden, though its listener
                        // stays attached.
                        ProjectInfoActivity.top_tv_view.setVisibility(View.GONE);
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initViewpager(List<Fragment> fragmentArrayList, StandardConfigurationFragment standardConfigurationFragment) {
        this.standardConfigurationFragment = standardConfigurationFragment;
        // A limit of 2 keeps the neighbouring pages loaded instead of recreating them on each
        // switch.
        viewPager.setOffscreenPageLimit(2);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentArrayList);
        viewPager.setAdapter(fragmentAdapter);
        // Sets the listener right away so the top view responds on the first page before any page
        // change.
        ProjectInfoActivity.top_tv_view.setOnClickListener(standardConfigurationFragment);
    }
}
