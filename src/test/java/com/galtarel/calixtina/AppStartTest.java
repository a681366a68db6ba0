/*
 * Checks the cold start that a tap on the app icon triggers. With fine location already granted,
 * the package's launch intent opens the splash screen. The next activity the splash starts must be
 * the language picker, given three intro pages in its LIST_INTROS extra.
 */
package com.galtarel.calixtina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galtarel.calixtina.ui.languages.PickLanguageActivity;
import com.galtarel.calixtina.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1, the README's start command: the launcher, the splash, then the language picker. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Cleared before the test so that no screen or setting left by an earlier test changes the
        // start path.
        AppRun.reset();
    }

    @Test
    public void launcherShowsSplashThenLanguagePickerWithTheIntroPages() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The package manager builds this intent from the manifest's launcher entry, so the test
        // begins where the icon does.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        Activity splash = AppRun.launch(launcher);
        assertTrue(splash instanceof SplashActivity);

        Activity picker = AppRun.next();
        assertTrue(picker instanceof PickLanguageActivity);
        assertEquals(3, picker.getIntent().getParcelableArrayListExtra("LIST_INTROS").size());
    }
}
