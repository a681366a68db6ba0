package com.galtarel.calixtina.places;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The user's taps on the places screens, and what the app opens for them. */
final class Taps {

    private Taps() {
    }

    static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent of the activity the app has just started. */
    static Intent started(Activity unused) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Taps the view and gives the name of the activity the app started. */
    static String opens(Activity activity, int id) {
        return started(click(activity, id)).getComponent().getClassName();
    }

    /** Taps the view and gives the text the app shares through the chooser. */
    static String shares(Activity activity, int id) {
        return started(click(activity, id)).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Confirms the dialog on the screen. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen, opens its drawer and taps the item: the screen it opens. */
    static <T extends Activity> T fromDrawer(String item) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppRun.launch(MainActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        main.findViewById(R.id.ic_menu).performClick();
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        AppRun.idleUntil("the drawer to open", () -> drawer.isDrawerOpen(GravityCompat.START));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.tap(drawer.getChildAt(1), item);
        return AppRun.next();
    }

    /** The visible texts, without the blank lines that HTML paragraphs leave. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (String text : AppRun.texts(activity)) {
            texts.add(text.trim());
        }
        return texts;
    }
}
