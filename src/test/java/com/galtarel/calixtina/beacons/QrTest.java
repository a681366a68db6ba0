/*
 * Covers the QR flow. QRActivity asks QRCameraActivity for a result, and scan answers that request
 * either with a SCAN_RESULT extra or with a cancel. A beacon link opens that beacon's content, and
 * a post link opens its screen, with QRActivity finishing in both cases. A cancelled scan, or a
 * link to a beacon that does not exist, finishes it without starting anything.
 */
package com.galtarel.calixtina.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.ui.events.EventSingleActivity;
import com.galtarel.calixtina.ui.qr.QRActivity;
import com.galtarel.calixtina.ui.qr.QRCameraActivity;
import com.galtarel.calixtina.ui.scratch.ScratchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 23: the drawer's QR item scans a code and opens the beacon or post of its link. */
@RunWith(RobolectricTestRunner.class)
public class QrTest {

    /**
     * JUnit makes a new test object per test, so this is the current test's application.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppRun.reset();
    }

    /** The camera's part: the scan QRActivity asked for ends with the code read, or is cancelled. */
    private static void scan(Activity qr, String contents) {
        // Pops the intent QRActivity started, which must target the camera screen before a result
        // is sent back.
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QRCameraActivity.class.getName(), camera.getComponent().getClassName());
        // A null contents stands for a cancelled scan: RESULT_CANCELED and no data; any other
        // value returns RESULT_OK with the text as SCAN_RESULT.
        shadowOf(qr).receiveResult(camera, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                contents == null ? null : new Intent().putExtra("SCAN_RESULT", contents));
    }

    @Test
    public void drawerQrItemScansABeaconCodeAndOpensItsContent() {
        // The drawer shows the QR item only with this flag set, so it is set before the drawer is
        // opened.
        AppRun.config(b -> b.setDRAWER_ITEM_READ_QR(true));
        Activity qr = AppRun.fromDrawer("Leer QR");
        assertTrue(qr instanceof QRActivity);

        scan(qr, "https://guide.example/beacon/beacon-rasca/");
        Activity scratch = AppRun.next();
        assertTrue(scratch instanceof ScratchActivity);
        assertTrue(AppRun.texts(scratch).contains("Rasca i guanya"));
        assertTrue(qr.isFinishing());
    }

    @Test
    public void postCodeOpensItsScreenWhileCancelledScansAndUnknownBeaconsOpenNothing() {
        // Launched directly rather than from the drawer, since this test is about what each scan
        // result leads to.
        Activity qr = AppRun.launch(QRActivity.getCallingIntent(mApp));
        scan(qr, "https://guide.example/evento/feria-medieval/");
        assertTrue(qr.isFinishing());
        Activity event = AppRun.next();
        assertTrue(event instanceof EventSingleActivity);
        AppRun.idleUntil("the event", () -> AppRun.texts(event).contains("Fira medieval"));

        Activity cancelled = AppRun.launch(QRActivity.getCallingIntent(mApp));
        scan(cancelled, null);
        assertTrue(cancelled.isFinishing());

        Activity unknown = AppRun.launch(QRActivity.getCallingIntent(mApp));
        scan(unknown, "https://guide.example/beacon/no-existe/");
        // Looking up the unknown beacon is asynchronous, so the test waits for the screen to
        // finish; after that, no started activity may be queued.
        AppRun.idleUntil("the empty answer", unknown::isFinishing);
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }
}
