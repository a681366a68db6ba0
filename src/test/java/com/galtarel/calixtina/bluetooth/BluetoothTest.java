/*
 * Exercises the Bluetooth services end to end. The drawer's switches start and stop the ranging,
 * live, auto-open and museum-walk services, and Host.range feeds in beacons. The tests then check
 * the banner, notifications and screens that follow. Every test begins on MainActivity with the
 * drawer open and four Bluetooth flags on, and tearDown calls Host.stopAll after it. The live mode
 * waits two minutes before showing the same beacon again, and that wait is measured on the
 * looper's clock.
 */
package com.galtarel.calixtina.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.events.OnBeaconInRange;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.data.service.BluetoothService;
import com.galtarel.calixtina.data.service.bluewalk.BlueWalkService;
import com.galtarel.calixtina.data.service.live.BluetoothLiveService;
import com.galtarel.calixtina.data.service.liveOnFire.BluetoothLiveOnFireService;
import com.galtarel.calixtina.ui.bluewalk.BlueWalkActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.music.MusicPlayerActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.services.ServicesActivity;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Job 24: the Bluetooth services, from the drawer's switches to what the ranged beacons open. */
@RunWith(RobolectricTestRunner.class)
// The live service reads the wall clock: instrumented, it reads the looper's clock, as on a device.
@Config(instrumentedPackages = "com.galtarel.calixtina.data.service.live")
public class BluetoothTest {

    /**
     * The banner text of beacon 1, used both to find the banner and to tap it away.
     */
    private static final String CATHEDRAL = "Ets a la catedral";

    private Application mApp;
    private MainActivity mMain;

    @Before
    public void setUp() {
        AppRun.reset();
        AppRun.config(b -> b.setHAS_BLUETOOTH(true).setHAS_BLUETOOTH_LIVE(true)
                .setHAS_BLUETOOTH_NOTIFICATIONS(true).setHAS_BLUETOOTH_MUSEUM(true));
        // The application Host.phone returns is used for every later system lookup in the test.
        mApp = Host.phone();
        mMain = AppRun.launch(MainActivity.getCallingIntent(mApp));
        AppRun.openDrawer(mMain);
    }

    @After
    public void tearDown() {
        Host.stopAll();
    }

    @Test
    public void liveModeShowsTheBannerOfABeaconInRangeOncePerTwoMinutes() {
        // The Notificaciones switch must start both the ranging service and the live service.
        Host.toggle(mMain, "Notificaciones");
        assertTrue(Host.running(BluetoothService.class) && Host.running(BluetoothLiveService.class));

        AppRun.idleUntil("the banner", () -> {
            Host.range(Host.beacon(1, -59));
            return AppRun.texts(mMain).contains(CATHEDRAL);
        });
        assertTrue(AppRun.texts(mMain).containsAll(List.of("Contenido cercano", "Abrir ahora", "Guardar")));
        Host.tap(mMain, "Abrir ahora");
        // The banner's open button starts the cathedral's place screen, place 21.
        assertEquals(21, shadowOf(mApp).getNextStartedActivity().getIntExtra("ARG_PLACE_ID", -1));

        // Tapping the banner hides it, and ranging the same beacon at once must not bring it back.
        Host.tap(mMain, CATHEDRAL);
        Host.range(Host.beacon(1, -59));
        assertFalse(AppRun.texts(mMain).contains(CATHEDRAL));

        // 130 seconds passes the two-minute wait (120 seconds), so the same beacon shows its
        // banner again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
        Host.range(Host.beacon(1, -59));
        assertTrue(AppRun.texts(mMain).contains(CATHEDRAL));
    }

    @Test
    public void switchedOffAndOnAgainLiveModeStillWaitsTwoMinutesToShowABeaconAgain() {
        Host.toggle(mMain, "Notificaciones");
        AppRun.idleUntil("the banner", () -> {
            Host.range(Host.beacon(1, -59));
            return AppRun.texts(mMain).contains(CATHEDRAL);
        });
        Host.tap(mMain, CATHEDRAL);
        Host.toggle(mMain, "Notificaciones");
        Host.toggle(mMain, "Notificaciones");
        assertTrue(Host.running(BluetoothLiveService.class));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Host.range(Host.beacon(1, -59));
        assertTrue(AppRun.texts(mMain).contains(CATHEDRAL));
        Host.tap(mMain, CATHEDRAL);
        // 75 seconds after the banner came back is under two minutes, so ranging shows nothing:
        // turning the switch off and on did not clear the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        Host.range(Host.beacon(1, -59));
        assertFalse(AppRun.texts(mMain).contains(CATHEDRAL));
    }

    @Test
    public void autoOpenStartsWhileLiveModeRunsAndOpensTheBeaconContent() {
        // Auto-open is started only after live mode is on, and the check confirms live mode runs
        // first.
        Host.toggle(mMain, "Notificaciones");
        // Live mode runs: issue 9's slip checked this before starting auto-open, and started none.
        assertTrue(BluetoothLiveService.isRunning(mApp));
        Host.toggle(mMain, "Modo directo");
        assertTrue(Host.running(BluetoothLiveOnFireService.class));

        // A lambda cannot assign a local, so the found intent is kept in a one-element array.
        Intent[] opened = new Intent[1];
        AppRun.idleUntil("the cathedral's place", () -> {
            Host.range(Host.beacon(1, -59));
            // Each poll pops the next started intent, and the loop ends at the first one, which
            // must be the place screen.
            return (opened[0] = shadowOf(mApp).getNextStartedActivity()) != null;
        });
        assertEquals(PlaceActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(21, opened[0].getIntExtra("ARG_PLACE_ID", -1));
    }

    @Test
    public void museumWalkListsTheBeaconsInRangeUntilTheUserLeaves() {
        Host.tap(mMain, "Modo museo");
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(BlueWalkActivity.class.getName(), intent.getComponent().getClassName());
        // Built with a controller so the test can later pause, stop and destroy the walk screen
        // itself.
        ActivityController<BlueWalkActivity> walk = Robolectric.buildActivity(BlueWalkActivity.class, intent).setup();
        Host.services();

        AppRun.idleUntil("the beacons near", () -> {
            // Beacons 1 and 2 are ranged at -59 dBm, and beacon 3 at the far weaker -90; the list
            // then shows the audio guide but not the museum video.
            Host.range(Host.beacon(1, -59), Host.beacon(2, -59), Host.beacon(3, -90));
            return AppRun.texts(walk.get()).contains(CATHEDRAL);
        });
        List<String> texts = AppRun.texts(walk.get());
        assertTrue(texts.contains("Audioguia"));
        assertFalse(texts.contains("Vídeo del museu"));
        Host.tap(walk.get(), "Audioguia");
        assertEquals(MusicPlayerActivity.class.getName(),
                shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());

        // Leaving the walk screen must leave neither the ranging service nor the walk service
        // running.
        walk.pause().stop().destroy();
        Host.services();
        assertFalse(Host.running(BluetoothService.class) || Host.running(BlueWalkService.class));
    }

    @Test
    public void theServiceNotificationOpensTheSwitchesThatStopEveryService() {
        Host.toggle(mMain, "Notificaciones");
        Host.toggle(mMain, "Modo directo");
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // The services share one notification under id 1337, titled for Bluetooth being on.
        Notification notification = shadowOf(manager).getNotification(1337);
        assertEquals("Bluetooth activado", notification.extras.getString(Notification.EXTRA_TITLE));

        // Its content intent opens the services screen, where both switches show the two running
        // modes as on.
        ServicesActivity services = AppRun.launch(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(((SwitchCompat) services.findViewById(R.id.switch_item_service_1)).isChecked());
        assertTrue(((SwitchCompat) services.findViewById(R.id.switch_item_service_2)).isChecked());
        // Turning off the nearby-content switch stops all three services, not only one.
        Host.toggle(services, "Avisar del contenido cercano");
        assertFalse(Host.running(BluetoothService.class) || Host.running(BluetoothLiveService.class)
                || Host.running(BluetoothLiveOnFireService.class));
    }

    @Test
    public void inTheBackgroundOnlyBeaconsInRangeOfTheServersListArePostedAndOpenTheirContent() {
        Host.toggle(mMain, "Notificaciones");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                mApp.getPackageName(), 1, new String[]{mApp.getPackageName()});
        // A cached process makes the app look as if it were in the background, so ranged beacons
        // are posted as notifications instead of banners.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);

        AppRun.idleUntil("the audio beacon's notification", () -> {
            // Beacon 1 at -90 dBm is too weak, and beacon 99 is not in the server's list, so only
            // beacon 2 posts, under id 2.
            Host.range(Host.beacon(1, -90), Host.beacon(99, -59), Host.beacon(2, -59));
            return shadowOf(manager).getNotification(2) != null;
        });
        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals("Audioguia", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MusicPlayerActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Two notifications in all, the service's and the audio one, so neither beacon 1 nor
        // beacon 99 added one.
        assertEquals(2, shadowOf(manager).size());
        assertFalse(AppRun.texts(mMain).contains("Audioguia"));

        // The cathedral's beacon and a second one that opens a place: each opens its own.
        Host.range(Host.beacon(1, -59));
        // Posts an in-range event directly with a beacon parsed from JSON, whose minor 9 and place
        // 22 decide its notification.
        EventBus.getDefault().post(new OnBeaconInRange(new Gson().fromJson(
                "{'id': 90, 'wpcf-custom-id': ['b90'], 'wpcf-minor': ['9'], '_wpcf_belongs_lugar_id': ['22']}", BeaconsDto.class)));
        // Notification ids follow each beacon's minor: 9 for this beacon, opening place 22, and 1
        // for the cathedral, opening place 21.
        assertEquals(22, shadowOf(shadowOf(manager).getNotification(9).contentIntent).getSavedIntent()
                .getIntExtra("ARG_PLACE_ID", -1));
        assertEquals(21, shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent()
                .getIntExtra("ARG_PLACE_ID", -1));
    }

    @Test
    public void onAPhoneWithoutBluetoothTheSwitchSaysSoAndRangesNothing() {
        // Without the Bluetooth feature, the switch only shows a toast and starts no ranging
        // service.
        shadowOf(mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, false);
        Host.toggle(mMain, "Notificaciones");
        assertEquals("Este dispositivo no tiene Bluetooth", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.running(BluetoothService.class));
    }
}
