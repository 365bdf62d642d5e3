/*
 * Tests creating, editing and deleting a signal mapping. Each test signs in and posts a sticky
 * project with id 9 for the screens to read. The first starts the form in create mode, fills it
 * through pick and checks the record the platform saved. The second hosts the list fragment in
 * MainActivity's container, edits a mapping through the form the list starts, and then deletes it.
 */
package com.belbeza;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import entity.CreatProjectInfo;

import fragment.projectinfofragment.moreFragment.projectConfiguration.SignalMappedFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Signal mapping: nothing opens CreatSignalMappedActivity, so it starts the way its evident opener would. */
public class SignalMappingTest extends AppTest {

    /** picks the row of the bottom list that the click on the form's view opened */
    private static void pick(CreatSignalMappedActivity form, int view, String text) {
        click(form.findViewById(view));
        // The latest dialog must be showing and hold the list before a row is tapped.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        click(row(list, R.id.tv, text));
    }

    @Test
    public void createSignalMapping() {
        signIn("13800000001");
        CreatProjectInfo project = new CreatProjectInfo();
        project.setId(9);
        // Posted sticky, so the form still receives the project when it registers later.
        EventBus.getDefault().postSticky(project);
        // The type extra creat puts the form in create mode, whose title is checked next.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatSignalMappedActivity.class).putExtra("type", "creat");
        CreatSignalMappedActivity form = Robolectric.buildActivity(CreatSignalMappedActivity.class, intent).setup().get();
        assertEquals(form.getString(R.string.creat_signal_mapped), text(form, R.id.title));

        pick(form, R.id.view1, "L02");
        ((EditText) form.findViewById(R.id.tv2)).setText("回水温度");
        pick(form, R.id.view3, "模拟量");
        pick(form, R.id.view4, "温度计");
        pick(form, R.id.view5, "RNZX-8");
        click(form.findViewById(R.id.submit));
        await(form::isFinishing);

        JsonObject saved = platform.find("signalMappings", "signalName", "回水温度");
        assertEquals("L02", saved.get("symbol").getAsString());
        // The option 模拟量 is saved as ANALOG.
        assertEquals("ANALOG", saved.get("signalType").getAsString());
        assertEquals("温度计", saved.get("drawingName").getAsString());
        assertEquals("9", saved.get("beCabinetTypeId").getAsString());
        // beProjectId is the sticky project's id, 9.
        assertEquals(9, saved.get("beProjectId").getAsInt());
    }

    /** the fragment in a screen of the app (nothing hosts it): a mapping of the list edited, then deleted */
    @Test
    public void editAndDeleteAMappingOfTheList() {
        signIn("13800000001");
        CreatProjectInfo project = new CreatProjectInfo();
        project.setId(9);
        EventBus.getDefault().postSticky(project);
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        // commitNow adds the fragment at once, so its list exists for the lookup on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.main_container, new SignalMappedFragment()).commitNow();
        RecyclerView list = host.get().findViewById(R.id.signal_mapped_recyclerview);
        click(row(list, R.id.title, "出水温度"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv1));
        CreatSignalMappedActivity form = next(host.get(), CreatSignalMappedActivity.class);
        assertEquals(form.getString(R.string.editor_signal_mapped), text(form, R.id.title));
        // The form fills in after loading the mapping, so the rename waits until tv5 reads RNZX-8.
        await(() -> "RNZX-8".equals(text(form, R.id.tv5)));
        ((EditText) form.findViewById(R.id.tv2)).setText("供水温度");
        click(form.findViewById(R.id.submit));
        await(form::isFinishing);
        // The mapping with id 1 now carries the new name.
        assertEquals("供水温度", platform.get("signalMappings", 1).get("signalName").getAsString());

        // Pausing and resuming the host is expected to reload the list, so that the renamed row
        // appears.
        host.pause().resume();
        click(row(list, R.id.title, "供水温度"));
        // tv2 in the row's dialog deletes: the row then disappears and the platform drops id 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        await(() -> rows(list, R.id.title, "供水温度").isEmpty());
        assertNull(platform.find("signalMappings", "id", 1));
    }
}
