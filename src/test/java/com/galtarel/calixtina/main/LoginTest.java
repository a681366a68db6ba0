/*
 * Drives the hidden login in Robolectric: opening About from the drawer, tapping the about text
 * five times, typing credentials and pressing the login button. openLogin and logIn are shared by
 * the three tests, and token() reads the stored token back from private preferences. The tests
 * check three outcomes: a good login shows the toast, stores a token and adds the notifications
 * item to the drawer; a wrong password leaves the screen open with no token; and, with Bluetooth
 * configured, a good login hands the token on to the beacons screen.
 */
package com.galtarel.calixtina.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.auth.AuthActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.notifications.NotificationsActivity;
import com.galtarel.calixtina.ui.user.MyBeaconsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 15: About, its five quick taps to the login, the JWT token and what it unlocks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set fresh in setUp before each test, since token() and the launch intents read it.
     */
    private Application mApp;

    @Before
    public void setUp() {
        // Runs before anything is launched, so every test starts from the state AppRun.reset
        // gives.
        AppRun.reset();
        mApp = RuntimeEnvironment.getApplication();
        // The grant is made on the shadow application before any screen starts, so location
        // permission checks in the launched screens find it granted.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private String token() {
        // Gives null when no token was saved, which is what the refused login asserts.
        return mApp.getSharedPreferences("calixtina_preferences", Context.MODE_PRIVATE).getString("TOKEN", null);
    }

    private AuthActivity openLogin() {
        MainActivity main = AppRun.launch(MainActivity.getCallingIntent(mApp));
        // The about screen is reached through the drawer's item before the about text can be
        // tapped.
        AppRun.tap(AppRun.openDrawer(main), "Acerca de");
        // Exactly five taps; the tests rely on this count to reach the login.
        for (int i = 0; i < 5; i++) {
            AppRun.tap(main, mApp.getString(R.string.about));
        }
        // Returns whatever activity was started next, typed by the caller as the login screen.
        return AppRun.next();
    }

    private static void logIn(Activity auth, String user, String password) {
        ((EditText) auth.findViewById(R.id.edit_user)).setText(user);
        ((EditText) auth.findViewById(R.id.edit_pass)).setText(password);
        auth.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void fiveTapsOnAboutOpenTheLoginWhoseTokenAddsTheNotificationsItem() {
        AuthActivity auth = openLogin();
        logIn(auth, "demo", "demo1234");
        // The login answer arrives asynchronously, so the test waits for the screen to finish
        // before reading the toast and the token.
        AppRun.idleUntil("the login", auth::isFinishing);
        assertEquals("Login ok", ShadowToast.getTextOfLatestToast());
        // Only checks that a token of some length was saved, not its content.
        assertTrue(token().length() > 20);

        MainActivity main = AppRun.launch(MainActivity.getCallingIntent(mApp));
        View drawer = AppRun.openDrawer(main);
        // The drawer item may not exist the moment the drawer opens, so the test waits for its
        // text before tapping.
        AppRun.idleUntil("the notifications item", () -> AppRun.texts(drawer).contains("Notificaciones"));
        AppRun.tap(drawer, "Notificaciones");
        assertEquals(NotificationsActivity.class.getName(),
                shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefusedAndWithBluetoothTheLoginGoesOnToMyBeacons() {
        // With Bluetooth on, a successful login is expected to open MyBeaconsActivity rather than
        // only finishing.
        AppRun.config(b -> b.setHAS_BLUETOOTH(true));
        AuthActivity auth = openLogin();
        logIn(auth, "demo", "wrong");
        AppRun.idleUntil("the refusal", () -> AppRun.texts(auth).contains("Error al iniciar sesión"));
        assertFalse(auth.isFinishing());
        assertNull(token());

        logIn(auth, "demo", "demo1234");
        Activity beacons = AppRun.next();
        assertTrue(beacons instanceof MyBeaconsActivity);
        // The beacons screen receives the same token that was saved, through its ARG_AUTH_TOKEN
        // extra.
        assertEquals(token(), beacons.getIntent().getStringExtra("ARG_AUTH_TOKEN"));
    }

    @Test
    public void aPasswordWhoseBase64HasAPlusLogsIn() {
        // The test name says the password's Base64 form contains a plus; the test checks that such
        // a password still logs in.
        AuthActivity auth = openLogin();
        logIn(auth, "marta", "Mi~casa");
        AppRun.idleUntil("the login", auth::isFinishing);
        assertEquals("Login ok", ShadowToast.getTextOfLatestToast());
    }
}
