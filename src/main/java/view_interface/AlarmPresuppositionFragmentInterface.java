/*
 * Single callback that passes the view a ready list of support-library Fragment objects.
 */
package view_interface;

import android.support.v4.app.Fragment;

import java.util.List;

public interface AlarmPresuppositionFragmentInterface {
    void initViewpager(List<Fragment> fragmentList);
}
