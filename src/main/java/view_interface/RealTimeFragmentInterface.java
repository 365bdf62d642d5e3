/*
 * One callback that hands the view a list of support-library Fragments.
 */
package view_interface;

import android.support.v4.app.Fragment;

import java.util.List;

public interface RealTimeFragmentInterface {
    void initViewPager(List<Fragment> fragmentList);
}
