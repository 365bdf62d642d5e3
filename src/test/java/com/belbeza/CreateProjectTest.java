/*
 * Robolectric tests for the three-step project wizard and the screens it opens. The steps are base
 * info with department, region and map location, then extra info with a project picture, then
 * binding DTUs and cabinets. The helpers drive the UI as a user would: open starts a child
 * activity and pauses its caller, back waits for the child to finish and resumes the caller, and
 * pick chooses a row in the latest bottom list dialog. Each result is checked both on screen and
 * in the records the platform holds.
 */
package com.belbeza;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import entity.CreatProjectInfo;

import fragment.createproject.BaseInfoFragment;
import fragment.createproject.UploadImageFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateProjectTest extends AppTest {
    /**
     * Kept so that the return from the wizard at the end can resume the main screen and search its
     * project list.
     */
    private ActivityController<MainActivity> main;

    /** ProjectFragment's `create` */
    private ActivityController<CreateProjectActivity> openWizard() {
        // Runs the AppTest sign-in and grant helpers before building the main screen, whose create
        // button starts the wizard.
        signIn("13800000001");
        grantAll();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.create));
        // The main activity is paused by hand because Robolectric does not move it through its
        // lifecycle when another activity starts; the intent it started is then built into the
        // wizard.
        main.pause();
        Intent create = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("create", create.getStringExtra("type"));
        ActivityController<CreateProjectActivity> wizard = Robolectric.buildActivity(CreateProjectActivity.class, create).setup();
        // The wizard counts as ready once step one's view exists and the project number field is
        // no longer empty.
        await(() -> wizard.get().createProjectPresenter.baseInfoFragment.getView() != null
                && text(wizard.get(), R.id.project_num).length() > 0);
        return wizard;
    }

    /** picks an item of the bottom list dialog shown last */
    static void pick(int position) {
        // Waits for the newest dialog to be showing with a recyclerview in it, then for enough
        // rows to be laid out; pick(3) needs at least four children.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        await(() -> list.getChildCount() > position);
        click(list.getChildAt(position));
    }

    /** a child activity opened from the wizard; the wizard pauses until it finishes */
    static <T extends Activity> T open(ActivityController<?> from, View view, Class<T> child) {
        // Clicking starts the child activity, and pausing the caller by hand stands for the system
        // leaving it before next fetches the child of the given class.
        click(view);
        from.pause();
        return next(from.get(), child);
    }

    static void back(ActivityController<?> to, Activity child) {
        // The caller is resumed only after the child has finished, so any result the child set is
        // handled by a caller that is already back in the foreground.
        await(child::isFinishing);
        to.resume();
        await(() -> true);
    }

    static void tap(View view) {
        // Sends a down and an up event 50 ms apart, 10 px right of the centre and 10 px above it;
        // on a 200x100 view that point is (110, 40).
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f + 10;
        float y = view.getHeight() / 2f - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** the album hands back a picture, CropActivity crops it, the crop comes back to the screen */
    static void pickPictureFromAlbum(Activity from) throws Exception {
        // The album request is the next activity started for a result. A 64x48 PNG is written to
        // the cache directory and its file URI is returned as that request's data.
        Intent album = shadowOf(from).getNextStartedActivityForResult().intent;
        File picture = new File(from.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(from).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Returning the picture makes the screen start CropActivity for a result. That request is
        // built, confirmed with sure, and its result code and intent are delivered back to the
        // screen.
        Intent cropping = shadowOf(from).getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropping).setup().get();
        click(crop.findViewById(R.id.sure));
        shadowOf(from).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void createProjectThroughTheThreeSteps() throws Exception {
        ActivityController<CreateProjectActivity> c = openWizard();
        CreateProjectActivity wizard = c.get();
        // Saved so the created project can be found on the platform by its code at the end.
        String code = text(wizard, R.id.project_num);
        View step1 = wizard.createProjectPresenter.baseInfoFragment.getView();
        ((EditText) step1.findViewById(R.id.project_name)).requestFocus();
        ((EditText) step1.findViewById(R.id.project_name)).setText("向导新建工程");

        // In the department picker, tapping next on the first row shows two rows, and picking the
        // first of them sets the department asserted after returning.
        DepartmentActivity department = open(c, step1.findViewById(R.id.department), DepartmentActivity.class);
        RecyclerView departments = department.findViewById(R.id.recyclerview);
        await(() -> departments.getChildCount() > 0);
        click(departments.getChildAt(0).findViewById(R.id.next));
        await(() -> departments.getChildCount() == 2);
        click(departments.getChildAt(0));
        back(c, department);
        assertEquals("工程部", text(wizard, R.id.department));

        click(step1.findViewById(R.id.select_location));
        // The region dialog is confirmed with its initial selection, which fills the location text
        // with the province, city and district asserted below.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.province) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals("北京市,北京市,东城区", text(wizard, R.id.select_location));

        ((EditText) step1.findViewById(R.id.install_location)).requestFocus();
        ((EditText) step1.findViewById(R.id.install_location)).setText("一号锅炉房");
        // The map must have a laid-out width before tap can hit near its middle; the address typed
        // on the map then becomes the detail address.
        MapActivity map = open(c, step1.findViewById(R.id.jingweidu), MapActivity.class);
        View mapView = map.findViewById(R.id.bmapView);
        await(() -> mapView.getWidth() > 0);
        tap(mapView);
        ((EditText) map.findViewById(R.id.address)).setText("东城区向导路1号");
        click(map.findViewById(R.id.sure));
        back(c, map);
        assertEquals("东城区向导路1号", text(wizard, R.id.detail_location));
        View next1 = step1.findViewById(R.id.next);
        // Next is enabled here with all of step one filled in; nextStaysDisabledWhileAFieldIsEmpty
        // shows that a name alone is not enough.
        assertTrue(next1.isEnabled());
        click(next1);
        // Going back from step two returns the pager to page 0, and the second next moves forward
        // again.
        click(wizard.findViewById(R.id.back));
        assertEquals(0, wizard.viewpager.getCurrentItem());
        click(next1);

        View step2 = wizard.createProjectPresenter.extendInfoFragment.getView();
        ((EditText) step2.findViewById(R.id.project_leader)).requestFocus();
        ((EditText) step2.findViewById(R.id.project_leader)).setText("赵工");
        click(step2.findViewById(R.id.project_img));
        // tv2 is the dialog entry that leads to the album request answered by
        // pickPictureFromAlbum.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        pickPictureFromAlbum(wizard);
        // The picture counts as uploaded once the project's image URL starts with the platform's
        // base URL.
        await(() -> wizard.creatProjectInfo.getPrjImage().startsWith(platform.baseUrl));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());// the loading view goes once the upload answers
        String image = wizard.creatProjectInfo.getPrjImage();
        click(step2.findViewById(R.id.next));
        // Page index 2 is the device binding step.
        assertEquals(2, wizard.viewpager.getCurrentItem());

        View step3 = wizard.createProjectPresenter.bindDeviceFragment.getView();
        // While this property is set, the scan in AddDtuActivity yields DTU50001, which is
        // asserted in the DTU number field.
        System.setProperty("camera_code", "DTU50001");
        try {
            click(step3.findViewById(R.id.add));
            AddDtuActivity addDtu = open(c, ShadowDialog.getLatestDialog().findViewById(R.id.addDtu), AddDtuActivity.class);
            click(addDtu.findViewById(R.id.file));
            // Row 0 of the file list is the entry whose label is asserted next.
            pick(0);
            assertEquals("标准通讯文件", text(addDtu, R.id.file));
            click(addDtu.findViewById(R.id.scan_code));
            ScanCodeActivity scan = next(addDtu, ScanCodeActivity.class);
            await(scan::isFinishing);
            assertEquals("DTU50001", text(addDtu, R.id.dtu_num));
            click(addDtu.findViewById(R.id.sure));
            back(c, addDtu);
        } finally {
            System.clearProperty("camera_code");
        }
        click(step3.findViewById(R.id.next));
        // Finishing is refused while a DTU has no controller, and the refusal is shown as a toast.
        assertEquals("有DTU设备下未添加控制器,请添加!", toast());

        click(step3.findViewById(R.id.add));
        AddCabinetActivity addCabinet = open(c, ShadowDialog.getLatestDialog().findViewById(R.id.addCabinet), AddCabinetActivity.class);
        click(addCabinet.findViewById(R.id.model));
        // Uses the same model row as CabinetConfigTest; the DTU and address lists then take rows 0
        // and 1.
        pick(3);
        assertEquals("RNZX-8(空气源热泵)", text(addCabinet, R.id.model));
        click(addCabinet.findViewById(R.id.dtu));
        pick(0);
        click(addCabinet.findViewById(R.id.address));
        pick(1);
        click(addCabinet.findViewById(R.id.sure));
        back(c, addCabinet);

        click(step3.findViewById(R.id.next));
        // When the wizard finishes, control returns to the main screen, which is resumed and then
        // searched by the new project's name.
        back(main, wizard);
        pause(500);// the list that the return reloads arrives before the search
        ((EditText) main.get().findViewById(R.id.editText)).setText("向导新建工程");
        RecyclerView list = main.get().findViewById(R.id.project_recyclerview);
        // Exactly one project matches the search once the results arrive.
        await(() -> list.getAdapter().getItemCount() == 1);
        JsonObject project = platform.find("projects", "prjCode", code);
        assertEquals("向导新建工程", project.get("prjName").getAsString());
        assertEquals("东城区", project.get("prjDistrictCounty").getAsString());
        assertEquals("一号锅炉房", project.get("installPosition").getAsString());// the map's address went to the detail address only
        assertEquals("东城区向导路1号", project.get("prjDetailedAddress").getAsString());
        assertEquals("赵工", project.get("prjLeader").getAsString());
        assertEquals(image, project.get("prjImage").getAsString());
        // The DTU's projectId must equal the new project's id, which shows the binding was saved
        // under that project.
        assertEquals(project.get("id"), platform.find("dtus", "dtuCode", "DTU50001").get("projectId"));
        JsonObject cabinet = platform.find("cabinets", "beDtuCode", "DTU50001");
        assertEquals(8, cabinet.get("cabinetTypeId").getAsInt());
        // Picking row 1 of the address list ends up stored as subId 2.
        assertEquals(2, cabinet.get("subId").getAsInt());
    }

    /** the drawings' step (UploadImageFragment, hosted on the wizard): a picked CAD drawing is uploaded and kept for the project */
    @Test
    public void uploadACadDrawing() throws Exception {
        CreateProjectActivity wizard = openWizard().get();
        UploadImageFragment drawings = new UploadImageFragment();
        // The fragment is added straight into the wizard's content view with commitNow, so its
        // views exist before the click.
        wizard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, drawings).commitNow();
        click(drawings.cadImg);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        pickPictureFromAlbum(wizard);
        // Waits until a CAD URL is set, then checks that it points at the platform.
        await(() -> wizard.creatProjectInfo.getPrjCadUrl() != null);
        assertTrue(wizard.creatProjectInfo.getPrjCadUrl().startsWith(platform.baseUrl));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());// the loading view goes once the upload answers
    }

    /** the platform can't keep the picture and answers with its error page, not the JSON envelope */
    @Test
    public void aFailedPictureUploadIsShown() throws Exception {
        CreateProjectActivity wizard = openWizard().get();
        await(() -> wizard.createProjectPresenter.extendInfoFragment.getView() != null);
        View step2 = wizard.createProjectPresenter.extendInfoFragment.getView();
        // The image held before the attempt, used to show that a failed upload leaves it
        // unchanged.
        String image = wizard.creatProjectInfo.getPrjImage();
        File uploads = platform.uploadDir;
        File away = new File(uploads.getPath() + ".away");
        // Moving the platform's upload folder aside makes the upload fail. The folder is moved
        // back in finally, and that rename must succeed so that later tests can upload.
        assertTrue(uploads.renameTo(away));
        try {
            click(step2.findViewById(R.id.project_img));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
            pickPictureFromAlbum(wizard);
            await(() -> "上传图片失败,请重试!".equals(toast()));
        } finally {
            assertTrue(away.renameTo(uploads));
        }
        // After the failure the loading dialog is gone and the project still has its earlier
        // image.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(image, wizard.creatProjectInfo.getPrjImage());
    }

    @Test
    public void nextStaysDisabledWhileAFieldIsEmpty() {
        CreateProjectActivity wizard = openWizard().get();
        View step1 = wizard.createProjectPresenter.baseInfoFragment.getView();
        EditText name = step1.findViewById(R.id.project_name);
        name.requestFocus();
        name.setText("只有名称");
        assertFalse(step1.findViewById(R.id.next).isEnabled());
    }

    @Test
    public void dtuCodeChecks() {
        signIn("13800000001");
        CreatProjectInfo project = new CreatProjectInfo();
        // Empty lists are set first so the screen can compare new codes with the one DTU added
        // below.
        project.setBindDTU(new ArrayList<>());
        project.setBindCAB(new ArrayList<>());
        CreatProjectInfo.BindDTUBean dtu = new CreatProjectInfo.BindDTUBean();
        dtu.setDtuCode("DTU50002");
        project.getBindDTU().add(dtu);
        EventBus.getDefault().postSticky(project);
        AddDtuActivity addDtu = Robolectric.buildActivity(AddDtuActivity.class).setup().get();
        EditText code = addDtu.findViewById(R.id.dtu_num);

        // Seven characters are rejected with the 8-character message.
        code.setText("DTU5000");
        click(addDtu.findViewById(R.id.sure));
        assertEquals(addDtu.getString(R.string.please_input_8_number_dtu_code), toast());
        // Matches a DTU already in this project's list and is rejected as a duplicate.
        code.setText("DTU50002");
        click(addDtu.findViewById(R.id.sure));
        assertEquals(addDtu.getString(R.string.the_dtu_device_already_exists), toast());
        // A code that the platform already has on another project; the answer arrives later as a
        // toast, so the test waits for it.
        code.setText("DTU00006");
        click(addDtu.findViewById(R.id.sure));
        await(() -> "该DTU已被工程石家庄学校热水使用".equals(toast()));
        // None of the rejected codes was added to the project's list.
        assertEquals(1, project.getBindDTU().size());

        CreatProjectInfo bare = new CreatProjectInfo();// a project that has no DTU list yet
        EventBus.getDefault().postSticky(bare);
        // With no list yet, the first accepted code creates the list and the screen then finishes.
        AddDtuActivity first = Robolectric.buildActivity(AddDtuActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.dtu_num)).setText("DTU50009");
        click(first.findViewById(R.id.sure));
        await(first::isFinishing);
        assertEquals("DTU50009", bare.getBindDTU().get(0).getDtuCode());
    }

    /** from ProjectInfoActivity (as ProjectFragment opens it for project 7): real time, the top menu, edit */
    @Test
    public void editProject() {
        signIn("13800000001");
        // Project 7 is posted the way the project list opens it, with its type and default cabinet
        // set.
        CreatProjectInfo shown = new CreatProjectInfo();
        shown.setId(7);
        shown.setPrjType(8);
        shown.setDefaultCabinetId(7);
        EventBus.getDefault().postSticky(shown);
        ProjectInfoActivity info = Robolectric.buildActivity(ProjectInfoActivity.class).setup().get();
        click(info.findViewById(R.id.real_time));
        click(info.findViewById(R.id.top_tv_view));
        // tv2 in the top menu dialog opens the wizard with this project for editing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        CreateProjectActivity wizard = next(info, CreateProjectActivity.class);
        // Waits until even step three's view exists, since the project's bound DTUs are shown
        // there.
        await(() -> wizard.createProjectPresenter.bindDeviceFragment != null
                && wizard.createProjectPresenter.bindDeviceFragment.getView() != null);
        View step1 = wizard.createProjectPresenter.baseInfoFragment.getView();
        // Step one is filled in from the platform's project 7.
        assertEquals("P0007", text(wizard, R.id.project_num));
        assertEquals("运维部", text(wizard, R.id.department));
        EditText name = step1.findViewById(R.id.project_name);
        name.requestFocus();
        name.setText("长安区医院供暖二期");
        click(step1.findViewById(R.id.next));
        click(wizard.createProjectPresenter.extendInfoFragment.getView().findViewById(R.id.next));

        View step3 = wizard.createProjectPresenter.bindDeviceFragment.getView();
        RecyclerView dtus = step3.findViewById(R.id.slide_recyclerview);
        // The single DTU already bound to project 7 is listed.
        await(() -> dtus.getChildCount() == 1);
        assertEquals("DTU00007", ((android.widget.TextView) dtus.getChildAt(0).findViewById(R.id.dtu_name)).getText().toString());
        click(step3.findViewById(R.id.next));
        await(wizard::isFinishing);
        // Saving keeps id 7, so the new name, the cabinet and the DTU are all found under project
        // 7.
        assertEquals("长安区医院供暖二期", platform.get("projects", 7).get("prjName").getAsString());
        assertEquals(7, platform.get("cabinets", 7).get("beProjectId").getAsInt());
        assertEquals(7, platform.find("dtus", "dtuCode", "DTU00007").get("projectId").getAsInt());
    }
}
