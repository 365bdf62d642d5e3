package com.belbeza;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import entity.CreatProjectInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

import static org.junit.Assert.assertEquals;

/** Signal mapping: nothing opens CreatSignalMappedActivity, so it starts the way its evident opener would. */
public class SignalMappingTest extends AppTest {

    /** picks the row of the bottom list that the click on the form's view opened */
    private static void pick(CreatSignalMappedActivity form, int view, String text) {
        click(form.findViewById(view));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerview);
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(text(list.getChildAt(i), R.id.tv))) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void createSignalMapping() {
        signIn("13800000001");
        CreatProjectInfo project = new CreatProjectInfo();
        project.setId(9);
        EventBus.getDefault().postSticky(project);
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
        assertEquals("ANALOG", saved.get("signalType").getAsString());
        assertEquals("温度计", saved.get("drawingName").getAsString());
        assertEquals("9", saved.get("beCabinetTypeId").getAsString());
        assertEquals(9, saved.get("beProjectId").getAsInt());
    }
}
