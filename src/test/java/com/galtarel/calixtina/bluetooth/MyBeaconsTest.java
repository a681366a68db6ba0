/*
 * Covers the beacon screen reached after login. Each test starts from Host.phone's fresh process,
 * drives screens with taps and permission answers, and feeds scan cycles through Host.range. Each
 * of those Host steps then runs Host.services, so services the app started or stopped are created,
 * destroyed and listed before the next check. logIn is the shared path: it types credentials,
 * takes the MyBeaconsActivity that follows, and waits for the server's list. tearDown destroys
 * whatever services are still held, so none leak into the next test.
 */
package com.galtarel.calixtina.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.service.BluetoothService;
import com.galtarel.calixtina.ui.auth.AuthActivity;
import com.galtarel.calixtina.ui.user.MyBeaconsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 25: after login, the server's beacons, those in range marked, unknown ones registered. */
@RunWith(RobolectricTestRunner.class)
public class MyBeaconsTest {

    /**
     * Row text that appears only once the server's beacon list has loaded, so waiting for it marks
     * the end of loading.
     */
    private static final String ROULETTE = "Beacon 88 (beacon-ruleta)";

    private Application mApp;

    @Before
    public void setUp() {
        AppRun.reset();
        AppRun.config(b -> b.setHAS_BLUETOOTH(true));
        // Also stops services left over from an earlier test and clears the BeaconManager
        // singleton, so ranging notifiers from that test are gone.
        mApp = Host.phone();
    }

    @After
    public void tearDown() {
        // Host keeps running services in a static map that outlives the test instance, so they are
        // destroyed here.
        Host.stopAll();
    }

    private MyBeaconsActivity logIn() {
        AuthActivity auth = AppRun.launch(AuthActivity.getCallingIntent(mApp));
        ((EditText) auth.findViewById(R.id.edit_user)).setText("demo");
        ((EditText) auth.findViewById(R.id.edit_pass)).setText("demo1234");
        auth.findViewById(R.id.btn_login).performClick();
        MyBeaconsActivity mine = AppRun.next();
        // The login starts services, which exist only once Host.services has created them from the
        // started-service queue.
        Host.services();
        AppRun.idleUntil("the server's beacons", () -> AppRun.texts(mine).contains(ROULETTE));
        return mine;
    }

    @Test
    public void loginListsTheServersBeaconsMarksThoseInRangeAndRegistersAnUnknownOne() {
        MyBeaconsActivity mine = logIn();
        // A minor the server does not know yet, whatever earlier runs registered.
        int minor = 100 + ((RecyclerView) mine.findViewById(R.id.recycler_my_beacons)).getAdapter().getItemCount();

        // Ranging sits inside the wait so every check feeds one more scan cycle until the banner
        // shows: one beacon is expected to be known to the server and one not, hence exactly one
        // new.
        AppRun.idleUntil("the new beacon found", () -> {
            Host.range(Host.beacon(8, -59), Host.beacon(minor, -59));
            return AppRun.texts(mine).contains("Se ha encontrado 1 beacon nuevo");
        });
        // Two steps up from the name text reach the row that also holds the status image; an
        // animation on it marks the beacon as in range.
        View rouletteRow = (View) Host.find(mine.getWindow().getDecorView(), ROULETTE).getParent().getParent();
        assertNotNull(rouletteRow.findViewById(R.id.image_beacon_status).getAnimation());

        Host.tap(mine, "Se ha encontrado 1 beacon nuevo");
        // Host.beacon always uses major 100, so with 5 rows listed the minor is 105 and the name
        // is "Beacon 100-105".
        String registered = "Beacon 100-" + minor;
        AppRun.idleUntil("the registered beacon listed", () -> AppRun.texts(mine).contains(registered));
        assertEquals("1 de 1\nGuardando: " + registered,
                ((TextView) mine.findViewById(R.id.text_hint_loading)).getText().toString());
    }

    @Test
    public void aRefusedRegistrationEndsTheWaitWithTheErrorScreen() {
        // Skips login and opens the screen with a token the server is expected to refuse, so the
        // registration fails.
        MyBeaconsActivity mine = AppRun.launch(MyBeaconsActivity.getCallingIntent(mApp, "expired-token"));
        Host.services();
        AppRun.idleUntil("the server's beacons", () -> AppRun.texts(mine).contains(ROULETTE));
        AppRun.idleUntil("the new beacon found", () -> {
            Host.range(Host.beacon(999, -59));
            return AppRun.texts(mine).contains("Se ha encontrado 1 beacon nuevo");
        });
        Host.tap(mine, "Se ha encontrado 1 beacon nuevo");
        AppRun.idleUntil("the error screen", () -> AppRun.texts(mine).contains("Ha ocurrido un error"));
    }

    @Test
    public void aScreenClosedBeforeTheServersBeaconsArriveIsLeftAlone() {
        // The first screen is destroyed before its server answer arrives; any exception from that
        // late answer reaching the main thread during logIn's waiting fails the test.
        Host.crashOnUncaught(() -> {
            Robolectric.buildActivity(MyBeaconsActivity.class, MyBeaconsActivity.getCallingIntent(mApp, null))
                    .create().start().resume().pause().stop().destroy();
            logIn();
        });
    }

    @Test
    public void withLocationDeniedNothingScansUntilTheUserGrantsItFromTheButton() {
        // Denied before login so the screen asks for location as it opens, and that request is
        // answered next.
        shadowOf(mApp).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MyBeaconsActivity mine = logIn();
        Host.answerLocation(mine, false);
        assertTrue(AppRun.texts(mine).contains("Activar permisos"));
        assertFalse(Host.running(BluetoothService.class));

        // The button asks again; the grant also runs Host.services, which creates BluetoothService
        // if the screen started it.
        Host.tap(mine, "Activar permisos");
        Host.answerLocation(mine, true);
        assertFalse(AppRun.texts(mine).contains("Activar permisos"));
        assertTrue(Host.running(BluetoothService.class));
    }
}
