/*
 * Robolectric tests of the cabinet configuration screen, using the platform helper from AppTest.
 * One test creates a cabinet: it picks a controller type and maker, scans a DTU code supplied
 * through the camera_code system property, and adds a child code. The other test edits an existing
 * cabinet and then deletes it. Each test checks the records the platform holds afterwards.
 */
package com.belbeza;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import entity.CabinetInfo;
import entity.CreatProjectInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import support.AppTest;

import static com.belbeza.CreateProjectTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** GongchengguichangjiaActivity, started as StandardConfigurationFragment does: the project's sticky CreatProjectInfo (and the cabinet's CabinetInfo to edit), then "creat_editor" */
public class CabinetConfigTest extends AppTest {

    /**
     * The project is posted as a sticky event before the activity is built, so it is already
     * available while the activity sets itself up. creatEditor is "creat" for a new cabinet and
     * "editor" to edit one.
     */
    private static GongchengguichangjiaActivity open(long projectId, String creatEditor) {
        CreatProjectInfo project = new CreatProjectInfo();
        project.setId(projectId);
        project.setPrjType(8);
        EventBus.getDefault().postSticky(project);
        return Robolectric.buildActivity(GongchengguichangjiaActivity.class,
                new Intent().putExtra("creat_editor", creatEditor)).setup().get();
    }

    /**
     * Waits for the list to hold count - 1 codes, taps add, then waits for count codes; so count 2
     * expects one code before the tap and two after.
     */
    private static void addChildCode(GongchengguichangjiaActivity config, int count) {
        RecyclerView codes = config.findViewById(R.id.recyclerview);
        await(() -> codes.getChildCount() == count - 1);
        click(config.findViewById(R.id.add));
        await(() -> codes.getChildCount() == count);
    }

    @Test
    public void addCabinet() {
        signIn("13800000001");
        grantAll();
        // Set so that the scan step yields BOX80001, as asserted below; it is cleared in finally
        // so later tests start without it.
        System.setProperty("camera_code", "BOX80001");
        GongchengguichangjiaActivity config = open(8, "creat");
        try {
            click(config.findViewById(R.id.control_type_view));
            // Index 3 of the control type list is the entry whose label is asserted next.
            pick(3);
            assertEquals("RNZX-8(空气源热泵)", text(config, R.id.control_type));
            click(config.findViewById(R.id.changjia_view));
            pick(0);
            click(config.findViewById(R.id.top_imageview));
            ScanCodeActivity scan = next(config, ScanCodeActivity.class);
            await(scan::isFinishing);
        } finally {
            System.clearProperty("camera_code");
        }
        assertEquals("BOX80001", text(config, R.id.hezi_code));
        addChildCode(config, 2);
        ((EditText) config.findViewById(R.id.device_name)).setText("8号机组");
        click(config.findViewById(R.id.sure));
        await(config::isFinishing);

        // The new cabinet is found by its DTU code, and the child codes "1" and "2" correspond to
        // the two list rows.
        JsonObject cabinet = platform.find("cabinets", "dtuCode", "BOX80001");
        assertEquals(8, cabinet.get("beProjectId").getAsInt());
        assertEquals(8, cabinet.get("cabinetTypeId").getAsInt());
        assertEquals("RNZX-DTU-4G", cabinet.get("dtuModelVer").getAsString());
        assertEquals("[\"1\",\"2\"]", cabinet.get("childCodeList").toString());
        assertEquals("8号机组", cabinet.get("subDtuNamePrefix").getAsString());
    }

    @Test
    public void editThenDeleteCabinet() {
        signIn("13800000001");
        // The stored cabinet 10 is posted as the sticky CabinetInfo that the edit screen starts
        // from.
        EventBus.getDefault().postSticky(new Gson().fromJson(platform.get("cabinets", 10), CabinetInfo.class));
        GongchengguichangjiaActivity config = open(10, "editor");
        assertEquals("DTU00010", text(config, R.id.hezi_code));
        addChildCode(config, 2);
        click(config.findViewById(R.id.save_config));
        await(config::isFinishing);
        assertEquals("[\"1\",\"2\"]", platform.get("cabinets", 10).get("childCodeList").toString());
        assertEquals("RNZX-8", platform.get("cabinets", 10).get("cabinetCoreModel").getAsString());

        // A second screen is opened for the delete, because the first one finished after saving.
        GongchengguichangjiaActivity again = open(10, "editor");
        click(again.findViewById(R.id.delete_config));
        // The deletion only happens once the confirmation dialog's positive button is pressed.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        await(again::isFinishing);
        assertNull(platform.find("cabinets", "id", 10));
    }
}
