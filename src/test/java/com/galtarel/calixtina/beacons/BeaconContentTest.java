/*
 * Reaches each kind of beacon content the way a push does: an intent to BeaconFromPushActivity,
 * which then starts the content screen that AppRun.next returns. Treasure and scratch beacons are
 * checked for the coupon they store in preferences. Audio is checked for playback, its
 * notification controls and the release of its players. Place, video, image and web beacons are
 * checked for the screen or URL each opens. The roulette is followed from a ranged beacon's banner
 * to the prize its web page reports. Services a test builds are kept in a list so tearDown can
 * destroy them.
 */
package com.galtarel.calixtina.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.webkit.WebView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.local.prefs.ImplPreferencesHelper;
import com.galtarel.calixtina.data.model.CouponAward;
import com.galtarel.calixtina.data.service.BluetoothService;
import com.galtarel.calixtina.data.service.live.BluetoothLiveService;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.image.ImageActivity;
import com.galtarel.calixtina.ui.music.MusicPlayerActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.push.BeaconFromPushActivity;
import com.galtarel.calixtina.ui.ruleta.JavaScriptInterface;
import com.galtarel.calixtina.ui.ruleta.RuletaActivity;
import com.galtarel.calixtina.ui.scratch.ScratchActivity;
import com.galtarel.calixtina.ui.treasure.TreasureActivity;
import com.galtarel.calixtina.ui.video.VideoYoutubeActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.distance.ModelSpecificDistanceCalculator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 19: each beacon type's content, reached as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class BeaconContentTest {

    /**
     * Read per test object, and JUnit builds a new object for every test, so this is always the
     * application of the running test.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Only the roulette test adds services here; in the other tests the list stays empty and
     * tearDown loops over nothing.
     */
    private final List<ServiceController<?>> mServices = new ArrayList<>();

    @Before
    public void setUp() {
        AppRun.reset();
    }

    /** The system stops the services a test started, so that none of them hears later tests' events. */
    @After
    public void tearDown() {
        for (ServiceController<?> service : mServices) {
            // destroy runs each service's onDestroy, which is where a service stops listening.
            service.destroy();
        }
    }

    /** The screen a beacon push opens: BeaconFromPushActivity loads the beacon and starts its content. */
    private static Activity open(int beaconId) {
        // The launched push screen only hands off, so the screen under test is the one it starts
        // next, not the one launched here.
        AppRun.launch(BeaconFromPushActivity.getCallingIntent(RuntimeEnvironment.getApplication(), beaconId));
        return AppRun.next();
    }

    @Test
    public void treasureOpensAndSavesItsCoupon() {
        Activity treasure = open(86);
        assertTrue(treasure instanceof TreasureActivity);
        // The continue row shows only once the chest has opened, so the test runs the looper until
        // it is visible before tapping the save button.
        AppRun.tap(treasure, "Abrir");
        AppRun.idleUntil("the continue row", () -> treasure.findViewById(R.id.container_btn_continue).isShown());
        AppRun.tap(treasure, "Guardar cupón");
        // The saved coupon list is keyed by the beacon: b86 for beacon 86, as b87 is for the
        // scratch card below.
        assertTrue(new ImplPreferencesHelper().getCoupons().contains("b86"));
        assertTrue(AppRun.texts(treasure).contains("Nuevo cupón guardado"));
    }

    @Test
    public void scratchCardRevealsItsButtonsOnceScratchedAndSavesItsCoupon() {
        Activity scratch = open(87);
        assertTrue(scratch instanceof ScratchActivity);
        // The card's title and code appear in one text view, joined by a newline.
        assertTrue(AppRun.texts(scratch).contains("Entrada gratis al museu\nRASCA-87"));
        View card = scratch.findViewById(R.id.scratch_view);
        // Rows start every twentieth of the card's height. For an 800-pixel card, 0 to 0.4 gives
        // rows at 0, 40, up to 280: eight rows, under the share the assertion message names.
        scratchRows(card, 0, 0.4f);
        // Three idle seconds let any delayed check run, so hidden buttons here mean the threshold,
        // not timing, kept them hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("buttons under 60% scratched", scratch.findViewById(R.id.container_buttons).isShown());
        // Rows from 0.4 to 0.7 add six more (320 to 520 on an 800-pixel card), bringing the
        // scratched band to about 70 percent.
        scratchRows(card, 0.4f, 0.7f);
        AppRun.idleUntil("the buttons", () -> scratch.findViewById(R.id.container_buttons).isShown());
        AppRun.tap(scratch, "Guardar cupón");
        assertTrue(new ImplPreferencesHelper().getCoupons().contains("b87"));
    }

    @Test
    public void audioPlaysAndItsNotificationPausesAndResumesIt() throws Exception {
        // The media host: the stream behind the audio beacon's URL lasts a minute.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://guide.example/wp-content/uploads/2019/03/puente.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Preparing the stream is asynchronous, so the test waits for isPlaying instead of
        // asserting it at once.
        Activity player = open(82);
        assertTrue(player instanceof MusicPlayerActivity);
        AppRun.idleUntil("playback", () -> MusicPlayerActivity.getMediaPlayer().isPlaying());
        // The 1:00 shown is the 60,000 ms duration given to the media info above, as minutes and
        // seconds.
        assertTrue(AppRun.texts(player).containsAll(Arrays.asList("El pont romà", "1:00")));

        // The play view toggles: while playing, a click pauses, and the notification's first
        // action then offers PLAY.
        player.findViewById(R.id.play).performClick();
        assertFalse(MusicPlayerActivity.getMediaPlayer().isPlaying());
        Notification paused = notification();
        assertEquals("PLAY", paused.actions[0].title.toString());

        // Sending the action's PendingIntent acts as a tap on the notification button; playback
        // resumes asynchronously, so the test polls before reading the PAUSE label.
        paused.actions[0].actionIntent.send();
        AppRun.idleUntil("resumed playback", () -> MusicPlayerActivity.getMediaPlayer().isPlaying());
        assertEquals("PAUSE", notification().actions[0].title.toString());

        // Leaving through the close icon, confirmed, stops the player and leaves no notification behind.
        player.findViewById(R.id.image_close_audio).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The static getter returns null once the player is stopped and let go, which is what the
        // test waits for.
        AppRun.idleUntil("the player to stop", () -> MusicPlayerActivity.getMediaPlayer() == null);
        assertTrue(player.isFinishing());
        assertNull(notification());
    }

    @Test
    public void aSecondTrackReleasesTheFirstAndATrackThatEndsReleasesItsPlayer() {
        // Media info is registered again because this test cannot rely on what the previous test
        // added.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://guide.example/wp-content/uploads/2019/03/puente.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        open(82);
        AppRun.idleUntil("playback", () -> MusicPlayerActivity.getMediaPlayer().isPlaying());
        MediaPlayer first = MusicPlayerActivity.getMediaPlayer();
        // Opening the same beacon while the first track plays must release the first player, seen
        // as its END state.
        Activity player = open(82);
        AppRun.idleUntil("the second playback", () -> MusicPlayerActivity.getMediaPlayer().isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        MediaPlayer second = MusicPlayerActivity.getMediaPlayer();
        // Idling 61 seconds runs past the 60,000 ms track, so completion fires, the screen
        // finishes and the second player is released too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(player.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    /**
     * Returns whatever is posted under id 0 at the moment of the call, or null once it is
     * cancelled, so the audio test calls it afresh after each change.
     */
    private Notification notification() {
        return shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void placeVideoImageAndWebBeaconsOpenTheirScreens() {
        Activity place = open(81);
        assertTrue(place instanceof PlaceActivity);
        // The place's details arrive asynchronously, so the test polls for its name; the other
        // three screens show their texts as soon as they open.
        AppRun.idleUntil("the place", () -> AppRun.texts(place).contains("Catedral"));

        Activity video = open(83);
        assertTrue(video instanceof VideoYoutubeActivity);
        assertTrue(AppRun.texts(video).contains("El museu per dins"));
        // The video screen plays by loading an embed URL into its WebView, so the last loaded URL
        // is what is checked.
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ",
                shadowOf((WebView) video.findViewById(R.id.webview_video)).getLastLoadedUrl());

        Activity image = open(84);
        assertTrue(image instanceof ImageActivity);
        assertTrue(AppRun.texts(image).contains("Gravat de 1850."));

        Activity web = open(85);
        assertTrue(web instanceof WebviewActivity);
        assertEquals("https://guide.example/info/", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void rouletteBannerOpensTheWheelAndItsBridgeSavesThePrize() {
        // The roulette banner comes from live ranging, which needs both Bluetooth flags on.
        AppRun.config(b -> b.setHAS_BLUETOOTH(true).setHAS_BLUETOOTH_LIVE(true));
        // The phone's part: location granted, Bluetooth LE, the library's distance model.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The library keeps its manager in a static field; clearing it makes
        // getInstanceForApplication build one for this test's application, not one bound to an
        // earlier test.
        ReflectionHelpers.setStaticField(BeaconManager.class, "sInstance", null);
        // The library computes each beacon's distance through a static calculator, so one is set
        // before any beacon is ranged.
        Beacon.setDistanceCalculator(new ModelSpecificDistanceCalculator(mApp, null));
        Activity main = AppRun.launch(MainActivity.getCallingIntent(mApp));
        // The system runs the ranging and live services, as the drawer's live switch asks.
        mServices.add(Robolectric.buildService(BluetoothService.class).create());
        mServices.add(Robolectric.buildService(BluetoothLiveService.class).create());
        // An RSSI equal to the transmit power places the beacon at about one metre, the distance
        // that power is calibrated for, so it counts as near.
        Beacon wheel = new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2("100").setId3("8")
                .setRssi(-59).setTxPower(-59).build();
        // Each poll hands the beacon to every ranging notifier registered with the manager, as a
        // finished scan would, until the nearby banner appears.
        AppRun.idleUntil("the banner", () -> {
            for (RangeNotifier radio : BeaconManager.getInstanceForApplication(mApp).getRangingNotifiers()) {
                radio.didRangeBeaconsInRegion(Arrays.asList(wheel), null);
            }
            return AppRun.texts(main).contains("Contenido cercano");
        });
        assertTrue(AppRun.texts(main).contains("Ruleta de premis"));
        // Drops the intents queued by the launch and the services, so the queue holds only what
        // the banner's button starts.
        shadowOf(mApp).clearNextStartedActivities();

        AppRun.tap(main, "Abrir ahora");
        Activity roulette = AppRun.next();
        assertTrue(roulette instanceof RuletaActivity);
        WebView page = roulette.findViewById(R.id.webview);
        assertEquals("https://guide.example/beacon/beacon-ruleta/", shadowOf(page).getLastLoadedUrl());
        // The page's part: it says it is loaded, then reports the prize the wheel stopped on.
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(page).getJavascriptInterface("JSInterface");
        bridge.loaded();
        // loaded() hides the progress view, shown here by waiting until it is no longer visible.
        AppRun.idleUntil("the page", () -> !roulette.findViewById(R.id.view_progress).isShown());
        bridge.onResult("Cafè", "Un cafè al mercat.", "RULETA-2", "2", "30");
        // The prize is read back from preferences, the first award in the list, with its title and
        // code joined by a space.
        CouponAward prize = new ImplPreferencesHelper().getCouponsAwarded().get(0);
        assertEquals("Cafè RULETA-2", prize.getTitle() + " " + prize.getCode());
    }

    /** The user's finger across the card, row after row, from one share of its height to another. */
    private static void scratchRows(View card, float from, float to) {
        // The step is a twentieth of the height, so each call covers one row per five percent of
        // the range; rows start below the upper bound but never at it.
        for (float y = card.getHeight() * from; y < card.getHeight() * to; y += card.getHeight() / 20f) {
            // Each row is a down at the left edge, a move to the right edge and an up, one full
            // stroke across the card.
            touch(card, MotionEvent.ACTION_DOWN, 0, y);
            touch(card, MotionEvent.ACTION_MOVE, card.getWidth(), y);
            touch(card, MotionEvent.ACTION_UP, card.getWidth(), y);
        }
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant; the final 0 is the meta state, with no
        // modifier keys.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
