/*
 * Walks the wizard as a user reaches it: launcher, picker, then the picker's start button, each
 * test from a reset app with location granted. The tests check how the action button and the
 * "don't show again" box change between the first page and the last. They check that the box's
 * choice is stored in calixtina_preferences and stops the wizard on the next launch. They also
 * cover a one-page wizard and a configuration without the skip option.
 */
package com.galtarel.calixtina.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.dtos.IntroDto;
import com.galtarel.calixtina.ui.wizard.WizardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Job 3: the wizard's pages, its last-page button and its "don't show again" box. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackInstrumentation.class)
public class WizardTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppRun.reset();
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The launcher, the picker and its start button: the wizard as a user reaches it. */
    private Activity openWizard() {
        AppRun.launch(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()));
        AppRun.next().findViewById(R.id.button_start).performClick();
        return AppRun.next();
    }

    /**
     * The same preference file LaunchTest edits to decline the wizard, read here for SHOW_WIZARD.
     */
    private SharedPreferences prefs() {
        return mApp.getSharedPreferences("calixtina_preferences", 0);
    }

    @Test
    public void lastPageButtonAndDontShowAgainStopTheWizardOnLaterStarts() {
        Activity wizard = openWizard();
        View button = wizard.findViewById(R.id.btn_wizard_action);
        View dontShow = wizard.findViewById(R.id.layout_dont_show_again);
        // With no language chosen, the pages show the default Catalan texts.
        assertTrue(AppRun.texts(wizard).contains("Benvingut"));
        assertTrue(AppRun.texts(wizard).contains("Descobreix els llocs de la ciutat."));
        // On the first of the three pages the button is disabled and the box is hidden; both
        // change only on the last page.
        assertFalse(button.isEnabled());
        assertEquals(View.GONE, dontShow.getVisibility());

        ((ViewPager) wizard.findViewById(R.id.vp_wizard)).setCurrentItem(2);
        // The page change is followed by waiting for the last page's text before its button and
        // box are checked.
        AppRun.idleUntil("the last page", () -> AppRun.texts(wizard).contains("No et perdis cap esdeveniment."));
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, dontShow.getVisibility());
        // The box is ticked before the button, so the choice is stored when the wizard is left.
        dontShow.performClick();
        button.performClick();
        // The default true means a missing key fails the check just as a true value would.
        assertFalse(prefs().getBoolean("SHOW_WIZARD", true));
        LaunchTest.assertMainWithVideoStarted();

        AppRun.launch(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()));
        Activity picker = AppRun.next();
        // On this second launch the picker's start button skips the wizard and starts the main
        // stack directly.
        picker.findViewById(R.id.button_start).performClick();
        LaunchTest.assertMainWithVideoStarted();
    }

    @Test
    public void aSinglePageWizardCanBeLeftAtOnce() {
        // Reuses the intro list the picker handed to the wizard, keeping only the first entry, so
        // that one page is also the last.
        ArrayList<IntroDto> intros = openWizard().getIntent().getParcelableArrayListExtra(WizardActivity.LIST_INTROS);
        Activity wizard = AppRun.launch(WizardActivity.getCallingIntent(mApp, intros.subList(0, 1)));
        View button = wizard.findViewById(R.id.btn_wizard_action);
        // With a single page, the button is enabled at once.
        assertTrue(button.isEnabled());
        button.performClick();
        LaunchTest.assertMainWithVideoStarted();
    }

    @Test
    public void withoutSkipTheLastPageOffersNoDontShowAgain() {
        // Turning the skip option off leaves the last page's button enabled but keeps the "don't
        // show again" box GONE.
        AppRun.config(b -> b.setWIZARD_SHOW_SKIP(false));
        Activity wizard = openWizard();
        ((ViewPager) wizard.findViewById(R.id.vp_wizard)).setCurrentItem(2);
        assertTrue(wizard.findViewById(R.id.btn_wizard_action).isEnabled());
        assertEquals(View.GONE, wizard.findViewById(R.id.layout_dont_show_again).getVisibility());
    }
}
