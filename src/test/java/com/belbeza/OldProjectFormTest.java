/*
 * Exercises CreatProjectActivity's single-page form in the two modes picked by the "type" extra:
 * "editor", which reads the project posted sticky on EventBus, and "create". Each test waits for
 * the eight rows of main_recyclerview, fills text rows through content_et or opens PlaceActivity,
 * MapActivity, the type picker or a dialog from the others. It then submits and checks the saved
 * record in platform. Picture and map steps reuse CreateProjectTest's pick, pickPictureFromAlbum
 * and tap.
 */
package com.belbeza;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import adapter.CreatProjectRecyclerViewAdapter;

import entity.CreatProjectInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

import static com.belbeza.CreateProjectTest.pick;
import static com.belbeza.CreateProjectTest.pickPictureFromAlbum;
import static com.belbeza.CreateProjectTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** CreatProjectActivity, which nothing opens: started with "type" and the sticky project it reads */
public class OldProjectFormTest extends AppTest {

    /** edit: name, place, a map point (with its address), a new picture (the drawing picker opened and cancelled) */
    @Test
    public void editProjectOnTheOnePageForm() throws Exception {
        signIn("13800000001");
        grantAll();
        // Record 6 is posted sticky before the activity is built, so the form can read it during
        // setup.
        EventBus.getDefault().postSticky(new Gson().fromJson(platform.get("projects", 6), CreatProjectInfo.class));
        CreatProjectActivity form = Robolectric.buildActivity(CreatProjectActivity.class,
                new Intent().putExtra("type", "editor")).setup().get();
        RecyclerView rows = form.findViewById(R.id.main_recyclerview);
        // The rows are bound asynchronously, so the test waits for all eight.
        await(() -> rows.getChildCount() == 8);

        click(rows.getChildAt(1));
        ((EditText) rows.getChildAt(1).findViewById(R.id.content_et)).setText("石家庄学校热水改造");

        // Row 3 opens PlaceActivity filled from the record, with district 长安区.
        click(rows.getChildAt(3));
        PlaceActivity place = next(form, PlaceActivity.class);
        assertEquals("长安区", text(place, R.id.district));
        ((EditText) place.findViewById(R.id.community)).setText("育才社区");
        click(place.findViewById(R.id.sure));
        assertTrue(place.isFinishing());
        // Row 3 then shows province, city, district and the typed community joined by commas.
        assertEquals("河北省,石家庄市,长安区,育才社区", ((TextView) rows.getChildAt(3).findViewById(R.id.content_tv)).getText().toString());

        click(rows.getChildAt(5));
        MapActivity map = next(form, MapActivity.class);
        // MapActivity starts with the community just typed as its address.
        assertEquals("育才社区", text(map, R.id.address));
        // Waits until the map is laid out, since a tap on a view with zero width has no point to
        // hit.
        await(() -> map.findViewById(R.id.bmapView).getWidth() > 0);
        tap(map.findViewById(R.id.bmapView));
        // Keeps the jingweidu text to compare later with the saved geoLng and geoLat.
        String point = text(map, R.id.jingweidu);
        click(map.findViewById(R.id.sure));
        assertTrue(map.isFinishing());

        // tv2 on the picture dialog takes a picture from the album; the second picture slot's
        // dialog is cancelled.
        click(form.findViewById(R.id.project_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        pickPictureFromAlbum(form);
        click(form.findViewById(R.id.upload_project_img2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));

        click(form.findViewById(R.id.submit));
        await(form::isFinishing);
        assertEquals("石家庄学校热水改造", platform.get("projects", 6).get("prjName").getAsString());
        assertEquals("育才社区", platform.get("projects", 6).get("prjCommunity").getAsString());
        // The shown point is longitude then latitude, joined by a comma.
        assertEquals(point, platform.get("projects", 6).get("geoLng").getAsString() + "," + platform.get("projects", 6).get("geoLat").getAsString());
        assertEquals("育才社区", platform.get("projects", 6).get("prjDetailedAddress").getAsString());// the map's address
        // prjImage holds a URL under platform.baseUrl, so the picture was uploaded before the
        // save.
        assertTrue(platform.get("projects", 6).get("prjImage").getAsString().startsWith(platform.baseUrl));
    }

    /** the rows shown again (updateData) after the install position was tapped: each field row can still be edited, and only what the user typed is saved */
    @Test
    public void rowsShownAgainStayEditable() {
        // No grantAll here, because this test uses no picture and no map.
        signIn("13800000001");
        EventBus.getDefault().postSticky(new Gson().fromJson(platform.get("projects", 6), CreatProjectInfo.class));
        CreatProjectActivity form = Robolectric.buildActivity(CreatProjectActivity.class,
                new Intent().putExtra("type", "editor")).setup().get();
        RecyclerView rows = form.findViewById(R.id.main_recyclerview);
        await(() -> rows.getChildCount() == 8);
        // Tapping row 4, the install position, precedes the rebind whose effect is checked.
        click(rows.getChildAt(4));
        ((CreatProjectRecyclerViewAdapter) rows.getAdapter()).updateData(new Gson().fromJson(platform.get("projects", 6), CreatProjectInfo.class));
        await(() -> rows.getChildCount() == 8);
        // Row 0 stays read-only, while rows 1, 4 and 6 keep editable text fields after the rebind.
        assertFalse(rows.getChildAt(0).findViewById(R.id.content_et).isEnabled());
        for (int i : new int[]{1, 4, 6}) {
            View field = rows.getChildAt(i).findViewById(R.id.content_et);
            assertTrue("row " + i + " shown", field.isShown());
            assertTrue("row " + i + " enabled", field.isEnabled());
        }
        for (int i : new int[]{2, 3, 5, 7}) {
            assertTrue("row " + i, rows.getChildAt(i).findViewById(R.id.content_tv).isShown());
        }

        click(rows.getChildAt(1));
        ((EditText) rows.getChildAt(1).findViewById(R.id.content_et)).setText("石家庄学校热水二期");
        click(form.findViewById(R.id.submit));
        await(form::isFinishing);
        assertEquals("石家庄学校热水二期", platform.get("projects", 6).get("prjName").getAsString());
        // Only the name was typed: install position 机房 and the address 长安区示范路6号 keep the record's
        // values.
        assertEquals("机房", platform.get("projects", 6).get("installPosition").getAsString());
        assertEquals("长安区示范路6号", platform.get("projects", 6).get("prjDetailedAddress").getAsString());
    }

    /** create: every field, a picked project type and a picture; the picture is uploaded, then the project saved */
    @Test
    public void createProjectOnTheOnePageForm() throws Exception {
        signIn("13800000001");
        grantAll();
        CreatProjectActivity form = Robolectric.buildActivity(CreatProjectActivity.class,
                new Intent().putExtra("type", "create")).setup().get();
        RecyclerView rows = form.findViewById(R.id.main_recyclerview);
        await(() -> rows.getChildCount() == 8);
        // In create mode row 0 is filled with a code, which is kept to find the new record, since
        // no id is known.
        String code = ((EditText) rows.getChildAt(0).findViewById(R.id.content_et)).getText().toString();
        click(rows.getChildAt(1));
        ((EditText) rows.getChildAt(1).findViewById(R.id.content_et)).setText("单页新建工程");
        click(rows.getChildAt(2));
        // pick(4) shows 空气源热泵, and the project is saved with prjType 4.
        pick(4);
        assertEquals("空气源热泵", ((TextView) rows.getChildAt(2).findViewById(R.id.content_tv)).getText().toString());

        click(rows.getChildAt(3));
        PlaceActivity place = next(form, PlaceActivity.class);
        int[] ids = {R.id.province, R.id.city, R.id.district, R.id.community};
        String[] parts = {"河北省", "保定市", "竞秀区", "朝阳社区"};
        // Province, city, district and community are typed one field at a time.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) place.findViewById(ids[i])).setText(parts[i]);
        }
        click(place.findViewById(R.id.sure));
        click(rows.getChildAt(4));
        ((EditText) rows.getChildAt(4).findViewById(R.id.content_et)).setText("地下机房");
        click(rows.getChildAt(5));
        MapActivity map = next(form, MapActivity.class);
        await(() -> map.findViewById(R.id.bmapView).getWidth() > 0);
        tap(map.findViewById(R.id.bmapView));
        click(map.findViewById(R.id.sure));
        click(rows.getChildAt(7));
        // Row 7 opens a dialog that is confirmed with its sure button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));

        click(form.findViewById(R.id.project_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        pickPictureFromAlbum(form);
        click(form.findViewById(R.id.submit));
        await(form::isFinishing);
        // The new project is looked up by the code row 0 showed.
        JsonObject project = platform.find("projects", "prjCode", code);
        assertEquals("单页新建工程", project.get("prjName").getAsString());
        assertEquals(4, project.get("prjType").getAsInt());
        assertEquals("保定市", project.get("prjCity").getAsString());
        // prjDetailedAddress holds the community typed in PlaceActivity.
        assertEquals("朝阳社区", project.get("prjDetailedAddress").getAsString());
        assertTrue(project.get("prjImage").getAsString().startsWith(platform.baseUrl));
    }
}
