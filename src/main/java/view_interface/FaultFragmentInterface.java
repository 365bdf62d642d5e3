/*
 * One callback that gives the view a list of support-library Fragment objects.
 */
package view_interface;

import android.support.v4.app.Fragment;

import java.util.List;

public interface FaultFragmentInterface {
    void initViewpager(List<Fragment> fragmentList);
}
