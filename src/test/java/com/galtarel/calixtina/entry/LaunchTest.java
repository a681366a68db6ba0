/*
 * Drives the launch flow from the launcher intent, each test from a reset app with location
 * granted. StackInstrumentation is installed so that starts of a whole task stack are recorded.
 * assertMainWithVideoStarted can then read that stack, and WizardTest reuses it. The tests cover
 * the full path through picker and wizard, a denied permission, a network that fails and the
 * configuration switches that skip the picker, the wizard or both.
 */
package com.galtarel.calixtina.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.intro_video.IntroVideoActivity;
import com.galtarel.calixtina.ui.languages.PickLanguageActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.wizard.WizardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the launch from the launcher to the main screen with the intro video on top. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackInstrumentation.class)
public class LaunchTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppRun.reset();
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private Activity launchApp() {
        return AppRun.launch(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()));
    }

    /** The task the app starts after the wizard, latest first: the video on top of main, over the picker. */
    static void assertMainWithVideoStarted() {
        // Robolectric hands out recorded starts latest first, so the stack StackInstrumentation
        // records bottom first reads top down: video, main, then picker. Each call consumes one
        // start, so this must run before anything else takes them.
        for (Class<?> screen : new Class<?>[]{IntroVideoActivity.class, MainActivity.class, PickLanguageActivity.class}) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screen.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void launchGoesThroughPickerAndWizardToMainWithTheIntroVideoOnTop() {
        launchApp();
        Activity picker = AppRun.next();
        picker.findViewById(R.id.button_start).performClick();
        Activity wizard = AppRun.next();
        assertTrue(wizard instanceof WizardActivity);
        ((ViewPager) wizard.findViewById(R.id.vp_wizard)).setCurrentItem(2);
        // The action button works only on the last page, index 2 of the three intro pages the
        // picker passes on.
        wizard.findViewById(R.id.btn_wizard_action).performClick();

        assertMainWithVideoStarted();
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void deniedLocationStillLeadsToThePicker() {
        // Location is denied before launch, so the splash has to request it and wait for an
        // answer.
        shadowOf(mApp).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = launchApp();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The permission request is itself recorded as a started activity, so it is drained here
        // and not taken for the next screen.
        shadowOf(mApp).getNextStartedActivity(); // the permission dialog
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        Activity picker = AppRun.next();
        // The denial does not cut the picker's content: it still gets all three intro pages.
        assertEquals(3, picker.getIntent().getParcelableArrayListExtra("LIST_INTROS").size());
    }

    @Test
    public void unreachableServerLeavesTheSplashWithAnError() {
        Host.offline();
        try {
            launchApp();
            AppRun.idleUntil("the error", () -> "Error loading data".equals(ShadowToast.getTextOfLatestToast()));
            // After the error no further screen has started, so the app stays on the splash.
            assertNull(shadowOf(mApp).getNextStartedActivity());
        } finally {
            Host.online();
        }
    }

    @Test
    public void withoutPickerTheSplashOpensTheWizardOrMain() {
        // With the picker turned off, the splash opens the wizard directly.
        AppRun.config(b -> b.setMAIN_ACTIVITY_PICK_LANGUAGE(false));
        launchApp();
        assertTrue(AppRun.next() instanceof WizardActivity);

        // The wizard declined: without wizard after the picker, the picker opens at once, with no
        // intro pages, and its start button goes on to the main screen.
        mApp.getSharedPreferences("calixtina_preferences", 0).edit().putBoolean("SHOW_WIZARD", false).commit();
        AppRun.config(b -> b.setAFTER_PICK_LANGUAGE_SHOW_WIZARD(false));
        launchApp();
        Activity picker = AppRun.next();
        // Without the wizard after the picker, no intro pages are passed to it.
        assertNull(picker.getIntent().getParcelableArrayListExtra("LIST_INTROS"));
        picker.findViewById(R.id.button_start).performClick();
        assertMainWithVideoStarted();

        // With both switches off and SHOW_WIZARD still false from above, the splash goes straight
        // to main.
        AppRun.config(b -> b.setMAIN_ACTIVITY_PICK_LANGUAGE(false).setAFTER_PICK_LANGUAGE_SHOW_WIZARD(false));
        launchApp();
        assertTrue(AppRun.next() instanceof MainActivity);
    }
}
