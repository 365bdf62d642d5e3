/*
 * Covers sign-in from the guide through phone and captcha to the main screen, then checks the
 * token in preferences and on the platform and the user row in the local database. A second test
 * restarts the app with a token already saved in preferences.
 */
package com.belbeza;

import android.content.Context;
import android.database.Cursor;
import android.widget.EditText;

import base.Allstatic;
import base.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AuthRoutes;
import support.AppTest;
import util.SqliteDataUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignInTest extends AppTest {
    private static final String PHONE = "13800000001";

    @Test
    public void signInFromTheGuide() {
        grantAll();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide.findViewById(R.id.ib_start));
        LoginActivity login = next(guide, LoginActivity.class);

        EditText phone = login.findViewById(R.id.input_phone);
        phone.setText("13800");
        click(login.findViewById(R.id.getCode));
        // The phone must have 11 digits: the short one gets a toast and no captcha is issued.
        assertEquals(login.getString(R.string.please_input_phone_11), toast());
        assertFalse(AuthRoutes.captchas.containsKey("13800"));

        phone.setText(PHONE);
        click(login.findViewById(R.id.getCode));
        await(() -> !login.findViewById(R.id.getCode).isEnabled());// the countdown runs
        assertEquals(login.getString(R.string.please_input_phone_11), toast());// no failure toast after the first
        String code = AuthRoutes.captchas.get(PHONE);

        ((EditText) login.findViewById(R.id.password)).setText(code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.login));
        await(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the app with no token.
        assertTrue(Allstatic.token.isEmpty());

        ((EditText) login.findViewById(R.id.password)).setText(code);
        click(login.findViewById(R.id.login));
        await(() -> Allstatic.userInfo != null);
        next(login, MainActivity.class);

        Context app = RuntimeEnvironment.getApplication();
        assertEquals(Allstatic.token, app.getSharedPreferences(Allstatic.TokenShareKey, 0).getString("token", ""));
        assertTrue(platform.tokens.containsKey(Allstatic.token));
        // The signed-in user is written to the local user table at _id 1, with name and phone.
        try (Cursor c = SqliteDataUtil.ReadableDatabase(app).rawQuery("select user_name, phone from user where _id = 1", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("张工", c.getString(0));
            assertEquals(PHONE, c.getString(1));
        }
    }

    @Test
    public void appWithSavedTokenIsSignedIn() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertFalse(Allstatic.isLogin);
        assertNull(Allstatic.userInfo);
        // commit writes synchronously, so the onCreate that runs next reads the saved token and
        // user id.
        app.getSharedPreferences(Allstatic.TokenShareKey, 0).edit().putString("token", "saved").putString("userId", "1").commit();
        app.onCreate();
        assertTrue(Allstatic.isLogin);
        assertEquals("1", Allstatic.userId);
    }
}
