/*
 * Follows a beacon from the live banner on the main screen into the saved list and out of it.
 * setUp enables the flags, launches MainActivity and opens the drawer so its notifications switch
 * can be found. The main test turns notifications on, ranges a beacon until its banner shows,
 * saves it, then opens the saved list from the drawer, taps the row and swipes it away. Two
 * shorter tests cover a screen destroyed before its list loads and the empty list.
 */
package com.galtarel.calixtina.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.local.prefs.ImplPreferencesHelper;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.music.MusicPlayerActivity;
import com.galtarel.calixtina.ui.mynotifications.MyNotificationsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job 22: beacons saved from the live banner, listed in "Mis notificaciones", opened and swiped away. */
@RunWith(RobolectricTestRunner.class)
public class MyNotificationsTest {

    /**
     * Text shown both in the banner and in the saved list's row for the beacon of minor 2.
     */
    private static final String AUDIO = "Audioguia";

    private Application mApp;
    private MainActivity mMain;

    @Before
    public void setUp() {
        AppRun.reset();
        AppRun.config(b -> b.setHAS_BLUETOOTH(true).setHAS_BLUETOOTH_NOTIFICATIONS(true)
                .setDRAWER_ITEM_MY_NOTIFICATIONS(true));
        mApp = Host.phone();
        mMain = AppRun.launch(MainActivity.getCallingIntent(mApp));
        // The switch row and the drawer item are reached by text, and Host's own search skips
        // views that are not visible.
        AppRun.openDrawer(mMain);
    }

    @After
    public void tearDown() {
        Host.stopAll();
    }

    @Test
    public void aBeaconSavedFromTheBannerIsListedOpenedAndSwipedAway() {
        // Host.toggle climbs from the row's text until it finds a SwitchCompat, then clicks it.
        Host.toggle(mMain, "Notificaciones");
        AppRun.idleUntil("the audio beacon's banner", () -> {
            Host.range(Host.beacon(2, -59));
            return AppRun.texts(mMain).contains(AUDIO);
        });
        // Saving dismisses the banner, which the next check relies on before the list is opened.
        Host.tap(mMain, "Guardar");
        assertFalse(AppRun.texts(mMain).contains(AUDIO));

        AppRun.openDrawer(mMain);
        Host.tap(mMain, "Mis notificaciones");
        MyNotificationsActivity mine = AppRun.next();
        AppRun.idleUntil("the saved beacon", () -> AppRun.texts(mine).contains(AUDIO));

        Host.tap(mine, AUDIO);
        // The tap should have started the music player, read from the application's queue of
        // started activities.
        Intent opened = shadowOf(mApp).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), opened.getComponent().getClassName());

        RecyclerView list = mine.findViewById(R.id.recycler_mybeacons);
        // The swipe is called on the screen's ItemTouchHelper callback directly, reached through
        // the private mItemTouchHelper field, with the first row and the END direction.
        ItemTouchHelper.Callback swipe = ReflectionHelpers.getField(
                ReflectionHelpers.getField(mine, "mItemTouchHelper"), "mCallback");
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.END);
        AppRun.idleUntil("the row gone", () -> !AppRun.texts(mine).contains(AUDIO));
        // Removing the row must also clear the stored key, not just the view.
        assertFalse(new ImplPreferencesHelper().isBeaconSaved("b82"));
    }

    @Test
    public void aScreenClosedBeforeItsBeaconsArriveIsLeftAlone() {
        // Saved beforehand so both screens have a row to load; only the second one, still open,
        // should show it.
        new ImplPreferencesHelper().addBeaconToMyBeacons("b82");
        Host.crashOnUncaught(() -> {
            Robolectric.buildActivity(MyNotificationsActivity.class, MyNotificationsActivity.getCallingIntent(mApp))
                    .create().start().resume().pause().stop().destroy();
            MyNotificationsActivity mine = AppRun.launch(MyNotificationsActivity.getCallingIntent(mApp));
            AppRun.idleUntil("the saved beacon", () -> AppRun.texts(mine).contains(AUDIO));
        });
    }

    @Test
    public void withNothingSavedTheScreenSaysSo() {
        MyNotificationsActivity mine = AppRun.launch(MyNotificationsActivity.getCallingIntent(mApp));
        assertTrue(AppRun.texts(mine).contains("Todavía no has guardado notificaciones"));
        // The field is expected to be cleared once loading ends, so a non-null value means the
        // animation kept running.
        assertNull("the loading animation stopped", ReflectionHelpers.getField(mine, "handler"));
    }
}
