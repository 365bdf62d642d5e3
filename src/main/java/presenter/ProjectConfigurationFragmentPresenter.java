/*
 * Builds the two pages of the project configuration screen and hands them to the view, which sets
 * up its pager. No network call is made; showFragmentView just runs initFragment, which creates
 * the fragments and passes them on.
 */
package presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import fragment.projectinfofragment.moreFragment.projectConfiguration.ParameterListFragment;
import fragment.projectinfofragment.moreFragment.projectConfiguration.StandardConfigurationFragment;

import java.util.ArrayList;
import java.util.List;

import view_interface.ProjectConfigurationFragmentInterface;

public class ProjectConfigurationFragmentPresenter {
    private Context context;
    private ProjectConfigurationFragmentInterface projectConfigurationFragmentInterface;

    public ProjectConfigurationFragmentPresenter(Context context, ProjectConfigurationFragmentInterface projectConfigurationFragmentInterface) {
        this.context = context;
        this.projectConfigurationFragmentInterface = projectConfigurationFragmentInterface;
    }

    /**
     * 显示界面
     */
    public void showFragmentView() {
        initFragment();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // List order sets the page order: index 0 is the standard configuration page and index 1
        // is the parameter list.
        List<Fragment> fragmentList = new ArrayList<>();
        // New instances are created on every call, so calling showFragmentView again gives the
        // view fresh fragments rather than the previous ones.
        StandardConfigurationFragment standardConfigurationFragment = new StandardConfigurationFragment();
        ParameterListFragment parameterListFragment = new ParameterListFragment();
        fragmentList.add(standardConfigurationFragment);
        fragmentList.add(parameterListFragment);
        // The standard configuration fragment is passed both inside the list and on its own, so
        // the view can reach it without indexing the list.
        initViewpager(fragmentList,standardConfigurationFragment);
    }
    private void initViewpager(List<Fragment> fragmentList,StandardConfigurationFragment standardConfigurationFragment){
        if(projectConfigurationFragmentInterface != null){
            // Without a view, the fragments are built and then dropped.
            projectConfigurationFragmentInterface.initViewpager(fragmentList,standardConfigurationFragment);
        }
    }
}
