package com.belbeza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.Allstatic;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fragment.mainfragment.MineFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Mine" tab's jobs, each from the screen the user comes from, as a user of this test's own. */
public class MineTest extends AppTest {
    /**
     * A user of this class's own, so revisions here leave other tests' users unchanged.
     */
    private static final String PHONE = "13900000004";

    @Before
    public void signInOwnUser() {
        // Inserted only once. Later tests reuse the same user, so looking up by mobile finds a
        // single row.
        if (platform.find("users", "userMobile", PHONE) == null) {
            platform.insert("users", new Gson().fromJson("{userCode:'zhao', userName:'赵工', userMobile:'" + PHONE
                    + "', userEmail:'zhao@example.com', regTime:'2021-01-01', companyName:'北方热力', icnUrl:'',"
                    + " tenantId:1, deptId:2, roleIdList:[2]}", JsonObject.class));
        }
        grantAll();
        signIn(PHONE);
    }

    /** the main screen's Mine tab, signed in, the update offer declined */
    private static MineFragment mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update offer shows on every start of the main screen. Declining it keeps it from
        // covering the tab.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        MainScreenTest.tab(main, R.id.tab_mine);
        return MainScreenTest.fragment(main, MineFragment.class);
    }

    private static UserInfoActivity userInfo() {
        MineFragment mine = mine();
        click(mine.getView().findViewById(R.id.view6));
        return next(mine.getActivity(), UserInfoActivity.class);
    }

    private static View row(RecyclerView list, int position) {
        // Null until the row is laid out, so this waits for it.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View mineItem(MineFragment mine, int position) {
        return row(mine.getView().findViewById(R.id.mine_recyclerview), position);
    }

    /** the finished activity's result reaches the one that started it */
    private static void result(Activity from, Activity done) {
        // Results are not delivered between activities here. This passes done's result code and
        // intent to from by hand.
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private JsonObject user() {
        return platform.find("users", "userMobile", PHONE);
    }

    @Test
    public void reviseNickname() {
        UserInfoActivity info = userInfo();
        RecyclerView rows = info.findViewById(R.id.recyclerview);
        click(row(rows, 0));
        ReviseUserInfoActivity revise = next(info, ReviseUserInfoActivity.class);
        assertEquals(user().get("userName").getAsString(), text(revise, R.id.revice_edit));
        // A new value each run, such as "赵" plus 0 to 999, so a value left by an earlier run
        // cannot pass the assertions.
        String name = "赵" + System.nanoTime() % 1000;
        ((EditText) revise.findViewById(R.id.revice_edit)).setText(name);
        int toasts = ShadowToast.shownToastCount();
        click(revise.findViewById(R.id.sure_revice));
        await(revise::isFinishing);
        // Exactly one toast: the success message.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());// the platform's answer has no data: success only, no error first
        assertEquals(revise.getString(R.string.revise_userinfo_suc), toast());
        result(info, revise);
        assertEquals(name, ((TextView) row(rows, 0).findViewById(R.id.info)).getText().toString());
        assertEquals(name, user().get("userName").getAsString());
    }

    @Test
    public void reviseRefusesAnEmptyPhoneAndAMailWithoutAt() {
        UserInfoActivity info = userInfo();
        RecyclerView rows = info.findViewById(R.id.recyclerview);
        // Row 1 is the phone and row 2 the mail.
        click(row(rows, 1));
        ReviseUserInfoActivity revise = next(info, ReviseUserInfoActivity.class);
        ((EditText) revise.findViewById(R.id.revice_edit)).setText("");
        click(revise.findViewById(R.id.sure_revice));
        assertEquals(revise.getString(R.string.please_input_phone_11), toast());
        assertFalse(revise.isFinishing());

        click(row(rows, 2));
        ReviseUserInfoActivity mail = next(info, ReviseUserInfoActivity.class);
        ((EditText) mail.findViewById(R.id.revice_edit)).setText("zhao.example.com");
        click(mail.findViewById(R.id.sure_revice));
        assertEquals(mail.getString(R.string.please_input_correct_email), toast());
        assertFalse(mail.isFinishing());
        // Both refused edits leave the platform's user unchanged.
        assertEquals(PHONE, user().get("userMobile").getAsString());
        assertEquals("zhao@example.com", user().get("userEmail").getAsString());
    }

    @Test
    public void reviseTheUnit() {
        // The sticky event "label,value" sets up the screen without UserInfoActivity. The text
        // after the comma is prefilled.
        EventBus.getDefault().postSticky(RuntimeEnvironment.getApplication().getString(R.string.unit) + ",北方热力");
        ReviseUserInfoActivity revise = Robolectric.buildActivity(ReviseUserInfoActivity.class).setup().get();
        assertEquals("北方热力", text(revise, R.id.revice_edit));
        ((EditText) revise.findViewById(R.id.revice_edit)).setText("南方热力");
        click(revise.findViewById(R.id.sure_revice));
        await(revise::isFinishing);
        assertEquals("南方热力", shadowOf(revise).getResultIntent().getStringExtra("value"));
        assertEquals("南方热力", user().get("companyName").getAsString());
    }

    /** user_icon → album → a 400×200 picture → CropActivity → its result back to UserInfoActivity */
    private static void pickAndCrop(UserInfoActivity info) throws Exception {
        File photo = new File(info.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 400×200 PNG in the cache directory stands as the album's picture.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(info.findViewById(R.id.user_icon));
        // tv2 of the icon dialog picks from the album. The returned Uri points at the file written
        // above.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        Intent album = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropActivity crop = next(info, CropActivity.class);
        click(crop.findViewById(R.id.sure));
        result(info, crop);
    }

    @Test
    public void avatarIsCroppedUploadedShownAndKept() throws Exception {
        UserInfoActivity info = userInfo();
        pickAndCrop(info);
        // The cropped icon is written only after the upload succeeds.
        await(() -> new File(Allstatic.icon_path).exists());
        String url = user().get("icnUrl").getAsString();
        assertEquals(url, Allstatic.userInfo.getIcnUrl());
        // The stored URL serves exactly as many bytes as the local icon.
        assertEquals(new File(Allstatic.icon_path).length(), new URL(url).openConnection().getContentLengthLong());
    }

    @Test
    public void failedUploadShowsItsMessage() throws Exception {
        UserInfoActivity info = userInfo();
        // With the token unknown to the platform, the upload is rejected.
        platform.tokens.remove(Allstatic.token);
        pickAndCrop(info);
        await(() -> info.getString(R.string.upload_icon_fail).equals(toast()));
        assertFalse(new File(Allstatic.icon_path).exists());
    }

    @Test
    public void switchTenant() {
        UserInfoActivity info = userInfo();
        RecyclerView rows = info.findViewById(R.id.recyclerview);
        // Row 4 is the tenant. Entry 1 of its dialog is tenant 2.
        click(row(rows, 4));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview) != null);
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview), 1));
        await(() -> info.getString(R.string.change_tenant_suc).equals(toast()));
        assertEquals("南方热水", ((TextView) row(rows, 4).findViewById(R.id.info)).getText().toString());
        assertEquals(2, user().get("tenantId").getAsInt());
    }

    @Test
    public void logout() {
        UserInfoActivity info = userInfo();
        String token = Allstatic.token;
        click(info.findViewById(R.id.quit_login));
        await(info::isFinishing);
        next(info, LoginActivity.class);
        // Logging out drops the token on the platform and clears the saved token and the login
        // flag.
        assertFalse(platform.tokens.containsKey(token));
        assertFalse(Allstatic.isLogin);
        assertEquals("", info.getSharedPreferences(Allstatic.TokenShareKey, 0).getString("token", ""));
    }

    @Test
    public void versionCheckDownloadsTheApkForTheInstaller() {
        MineFragment mine = mine();
        click(mineItem(mine, 1));
        VersionCheckActivity check = next(mine.getActivity(), VersionCheckActivity.class);
        await(() -> check.findViewById(R.id.update).getVisibility() == View.VISIBLE);
        // Current 1.0 and newest 1.1, so the update button shows.
        assertEquals(check.getString(R.string.version_current) + "1.0", text(check, R.id.current_version));
        assertEquals(check.getString(R.string.version_newest) + "1.1", text(check, R.id.newest_version));
        click(check.findViewById(R.id.update));
        await(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent install = shadowOf(check).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        // The installer is started only after the whole APK is downloaded.
        assertEquals(100, ((ProgressBar) check.findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void aboutUs() {
        MineFragment mine = mine();
        click(mineItem(mine, 0));
        AboutUsActivity about = next(mine.getActivity(), AboutUsActivity.class);
        assertEquals(about.getString(R.string.version_current) + "1.0", text(about, R.id.version));
    }

    @Test
    public void userAgreementFromMineAndFromSignIn() {
        MineFragment mine = mine();
        click(mineItem(mine, 2));
        WebViewActivity web = next(mine.getActivity(), WebViewActivity.class);
        assertEquals("https://terms.example/protocol.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.service_agreement));
        web = next(login, WebViewActivity.class);
        // The sign-in screen loads a different page than the Mine entry.
        assertEquals("https://www.appvendor.example/protocol.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void scanToLogInOnTheWeb() {
        MineFragment mine = mine();
        click(mine.getView().findViewById(R.id.scan_code));
        ScanCodeActivity scan = next(mine.getActivity(), ScanCodeActivity.class);
        await(scan::isFinishing);
        assertEquals(scan.getString(R.string.web_login_suc), toast());
        // The scan ends with a web login recorded for this user and the scanned code.
        assertFalse(platform.where("qrLogins", q -> q.get("userId").getAsInt() == user().get("id").getAsInt()
                && q.get("qrcode").getAsString().equals("RNZX-WEB-LOGIN")).isEmpty());
    }

    /** the scanner stops while its screen is left, and looks again once the user is back */
    @Test
    public void theScannerRestsWhileItsScreenIsLeft() {
        MineFragment mine = mine();
        click(mine.getView().findViewById(R.id.scan_code));
        // Built by hand from the started intent, so the test drives the scanner's lifecycle.
        ActivityController<ScanCodeActivity> scan = Robolectric.buildActivity(ScanCodeActivity.class,
                shadowOf(mine.getActivity()).getNextStartedActivity()).create().start().postCreate(null).resume();
        scan.pause().stop();
        // While the screen is stopped, no login may be recorded.
        pause(500);
        assertTrue(platform.where("qrLogins", q -> q.get("userId").getAsInt() == user().get("id").getAsInt()).isEmpty());
        // Back on screen, the scanner looks again and completes the login.
        scan.restart().resume();
        await(scan.get()::isFinishing);
        assertEquals(scan.get().getString(R.string.web_login_suc), toast());
        assertFalse(platform.where("qrLogins", q -> q.get("userId").getAsInt() == user().get("id").getAsInt()).isEmpty());
    }
}
