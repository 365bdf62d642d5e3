/*
 * Checks the path from the guide screen into MainActivity: the location result, switching among
 * the four tabs, and accepting the update offer. fragment and tab are static helpers that other
 * tests reuse; MapTest calls tab.
 */
package com.belbeza;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;

import base.Allstatic;

import com.baidu.location.BDLocation;

import fragment.mainfragment.FaultFragment;
import fragment.mainfragment.MapFragment;
import fragment.mainfragment.MineFragment;
import fragment.mainfragment.ProjectFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    /**
     * Returns the first added fragment of the class, whose isVisible is then asserted; a missing
     * one fails by its simple name.
     */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Running the queued main-thread work lets the fragment transaction finish before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fourTabsLocationAndTheUpdateOffer() {
        grantAll();
        signIn("13800000002");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide.findViewById(R.id.ib_start));
        MainActivity main = next(guide, MainActivity.class);
        assertTrue(fragment(main, ProjectFragment.class).isVisible());
        // The location is read back as a sticky BDLocation on the default EventBus; await is used
        // because it arrives later.
        await(() -> EventBus.getDefault().getStickyEvent(BDLocation.class) != null);
        assertEquals("北京市", EventBus.getDefault().getStickyEvent(BDLocation.class).getCity());

        tab(main, R.id.tab_map);
        assertTrue(fragment(main, MapFragment.class).isVisible());
        assertFalse(fragment(main, ProjectFragment.class).isVisible());
        Allstatic.isAddFault_AllFault = false;
        tab(main, R.id.tab_fault);
        assertTrue(fragment(main, FaultFragment.class).isVisible());
        assertTrue(Allstatic.isAddFault_AllFault);
        tab(main, R.id.tab_mine);
        assertTrue(fragment(main, MineFragment.class).isVisible());

        // The update offer appears as an AlertDialog some time after start, and its positive
        // button starts VersionCheckActivity.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        next(main, VersionCheckActivity.class);
    }
}
