/*
 * Checks the two ways to change language, each from a reset app with location granted. A radio
 * click must save the "lang" preference, finish the current screen and bring up one that shows
 * text in the new language. The picker case follows the restart through the splash into the
 * wizard. The drawer case waits with AppRun.idleUntil, because the main screen's slider texts are
 * asserted only once they appear, before and after the switch.
 */
package com.galtarel.calixtina.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 2: the language radios of the picker and of the drawer header. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppRun.reset();
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Returns null while no language has been chosen, so the assertEquals checks on "en" or "es"
     * fail rather than pass on a default.
     */
    private String savedLang() {
        return mApp.getSharedPreferences("LanguagesPreferences", Context.MODE_PRIVATE).getString("lang", null);
    }

    /** The texts of the home slider's last slide, the itinerary, once the slider is shown. */
    private static List<String> itinerarySlide(Activity main) {
        ViewPager pager = AppRun.slider(main);
        // Returning an empty list instead of touching a null pager keeps idleUntil polling until
        // the slider exists.
        if (pager == null) {
            return List.of();
        }
        // Jumps to the last index without smooth scrolling, so the texts are read at once; with 4
        // slides it shows item 3.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        return AppRun.texts(pager);
    }

    @Test
    public void pickerRadioSavesTheLanguageAndTheRestartLoadsItsPages() {
        AppRun.launch(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()));
        // The launch first shows the splash, so the first screen taken from AppRun.next() is the
        // picker.
        Activity picker = AppRun.next();
        picker.findViewById(R.id.cb_english).performClick();

        assertEquals("en", savedLang());
        assertTrue(picker.isFinishing());
        // The saved language takes effect through a fresh splash before the English start screen.
        assertTrue(AppRun.next() instanceof SplashActivity);
        Activity english = AppRun.next();
        english.findViewById(R.id.button_start).performClick();
        Activity wizard = AppRun.next();
        // The wizard's first page reads "Benvingut" in the default language (see WizardTest), so
        // "Welcome" proves the English pages were loaded.
        assertTrue(AppRun.texts(wizard).contains("Welcome"));
    }

    @Test
    public void drawerRadioRestartsMainInSpanishWithoutPathPrefix() {
        Activity main = AppRun.launch(MainActivity.getCallingIntent(mApp));
        // The Catalan slide is awaited before the click, so the later Spanish text shows a real
        // change.
        AppRun.idleUntil("the Catalan itinerary slide", () -> itinerarySlide(main).contains("Ruta històrica"));
        main.findViewById(R.id.cb_spain).performClick();

        assertEquals("es", savedLang());
        assertTrue(main.isFinishing());
        Activity spanish = AppRun.next();
        AppRun.idleUntil("the Spanish home", () -> AppRun.texts(spanish).contains("Estrenamos guía"));
        AppRun.idleUntil("the Spanish itinerary slide", () -> itinerarySlide(spanish).contains("Ruta histórica"));
    }
}
