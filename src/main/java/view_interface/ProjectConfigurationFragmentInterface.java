/*
 * One callback passing the fragments plus the StandardConfigurationFragment instance separately,
 * so the view can reach it directly.
 */
package view_interface;

import android.support.v4.app.Fragment;

import fragment.projectinfofragment.moreFragment.projectConfiguration.StandardConfigurationFragment;

import java.util.List;

public interface ProjectConfigurationFragmentInterface {
    void initViewpager(List<Fragment> fragmentList, StandardConfigurationFragment standardConfigurationFragment);
}
