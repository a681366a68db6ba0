/*
 * Checks three cache behaviours: answers kept for later starts, the wipe offered on
 * pull-to-refresh, and CacheActivity's image. The first test starts the app once online, cuts the
 * network through Host.offline, and starts again. The refresh test calls SwipeRefreshLayout's
 * private listener by reflection, declines the dialog, then confirms it. During the confirm the
 * app's process exit is turned into an exception, which leaves the wiped folders and the restart
 * alarm to check. tearDown restores the network, since the proxy selector is process-wide.
 */
package com.galtarel.calixtina.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.CacheActivity;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Permission;

/** Job 26: answers cached a day, the pull-to-refresh cache wipe, and CacheActivity's images. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppRun.reset();
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // ProxySelector.setDefault is global to the JVM, so without this every later test would
        // stay offline.
        Host.online();
    }

    /** Starts the app from the launcher in a new process (a new app component) and returns the picker. */
    private Activity startToPicker() {
        // A second reset stands for a new process, so the next start cannot reuse anything in
        // memory and must read the cache.
        AppRun.reset();
        AppRun.launch(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()));
        return AppRun.next();
    }

    @Test
    public void secondStartAnswersFromTheCacheWithoutTheServer() {
        startToPicker();
        Host.offline();
        Activity picker = startToPicker();
        // With the network gone, the three intros can come only from what the first start saved.
        assertEquals(3, picker.getIntent().getParcelableArrayListExtra("LIST_INTROS").size());
    }

    @Test
    public void pullToRefreshOffersToDeleteTheCacheAndRestart() throws IOException {
        Activity main = AppRun.launch(MainActivity.getCallingIntent(mApp));
        // Files in the app's files folder are taken as the sign that answers were cached.
        AppRun.idleUntil("cached answers", () -> mApp.getFilesDir().list().length > 0);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);

        AlertDialog dialog = pull(swipe);
        // The negative button keeps the cache: the spinner must stop and the files remain.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isRefreshing());
        assertTrue(mApp.getFilesDir().list().length > 0);

        // Image caches keep their files in folders of their own.
        File images = new File(mApp.getCacheDir(), "images");
        // A file inside a subfolder checks that the wipe also removes nested folders, which the
        // empty cache folder below then proves.
        assertTrue(images.mkdirs() && new File(images, "1.jpg").createNewFile());

        AlertDialog wipe = pull(swipe);
        // The manager in place is kept so the finally block can put it back.
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, including the one for restoring the old
            // manager.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Exiting would end the test JVM, so the exit becomes an exception that the
                // assertion below expects.
                throw new SecurityException("the process ends here");
            }
        });
        try {
            assertThrows(SecurityException.class, () -> {
                wipe.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            });
        } finally {
            System.setSecurityManager(none);
        }
        assertEquals(0, mApp.getFilesDir().list().length);
        assertEquals(0, mApp.getCacheDir().list().length);
        // The restart must be scheduled as an alarm whose pending intent opens MainActivity.
        AlarmManager alarms = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
        assertEquals(MainActivity.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
    }

    /**
     * The user's pull down the home list: SwipeRefreshLayout shows its spinner and calls the
     * listener the app set (its spinner animation does not run under Robolectric).
     */
    private AlertDialog pull(SwipeRefreshLayout swipe) {
        try {
            // The listener field is private, so it is read by reflection and called as the pull
            // would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The refresh is expected to show an AlertDialog; the latest one shown is taken as the
        // app's.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void cacheActivityPreloadsAndShowsTheImage() {
        Activity cache = AppRun.launch(new Intent(mApp, CacheActivity.class));
        ImageView image = cache.findViewById(R.id.image_cache);
        // The image is loaded asynchronously, so the test waits until the view has a drawable.
        AppRun.idleUntil("the image", () -> image.getDrawable() != null);
    }
}
