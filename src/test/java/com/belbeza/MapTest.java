/*
 * Checks the map tab: one marker per online project of tenant 1, the first view at zoom 10 and
 * latitude 39.915, marker icons by state, and the info card shown on a marker tap and opening
 * ProjectInfoActivity when clicked.
 */
package com.belbeza;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** MapFragment, the map tab of MainActivity */
public class MapTest extends AppTest {

    /**
     * Returns the resource id the ImageView's drawable was built from, so icons are compared by
     * resource and not by pixels.
     */
    private static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void projectsOnTheMap() {
        signIn("13800000001");
        grantAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreenTest.tab(main, R.id.tab_map);
        MapView map = main.findViewById(R.id.bmapView);
        // The expected marker count: tenant 1 projects whose isOnline is present and not null;
        // others get no marker.
        int online = platform.where("projects", p -> p.get("tenantId").getAsInt() == 1
                && p.has("isOnline") && !p.get("isOnline").isJsonNull()).size();
        // Waits for both the markers and the zoom, because each is set asynchronously.
        await(() -> map.getChildCount() == online && map.getMap().getMapStatus().zoom == 10);
        assertEquals(39.915, map.getMap().getMapStatus().target.latitude, 1e-9);
        // Markers are checked by child position; child 2 is not checked.
        assertEquals(R.mipmap.map_marker_icon_green, icon(map.getChildAt(0)));
        assertEquals(R.mipmap.map_marker_icon_red, icon(map.getChildAt(1)));
        assertEquals(R.mipmap.map_marker_icon_gray, icon(map.getChildAt(3)));

        View card = ((View) map.getParent()).findViewById(R.id.layout);
        // A tap on a marker adds one child view to the map and shows the card. A second tap on the
        // same marker removes it and hides the card.
        click(map.getChildAt(1));
        assertEquals(online + 1, map.getChildCount());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("P0002", ((TextView) card.findViewById(R.id.project_num)).getText().toString());
        assertEquals(R.mipmap.small_yellow_triangle, icon(card.findViewById(R.id.fault_status)));
        click(map.getChildAt(1));
        assertEquals(online, map.getChildCount());
        assertEquals(View.GONE, card.getVisibility());

        click(map.getChildAt(0));
        assertEquals(R.mipmap.small_green_gou, icon(card.findViewById(R.id.fault_status)));
        // Clicking the card starts ProjectInfoActivity, which is checked by class name.
        click(card);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ProjectInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
