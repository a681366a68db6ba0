package com.galtarel.calixtina.posts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.deeplinking.DeeplinkingActivity;
import com.galtarel.calixtina.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** What a user does on these screens: opens a drawer item, taps the row showing a text. */
final class Screens {

    private Screens() {
    }

    static MainActivity main() {
        return AppRun.launch(MainActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
    }

    /** Opens the drawer of a new MainActivity and taps the item named so; returns the screen it starts. */
    static <T extends Activity> T fromDrawer(String item) {
        MainActivity main = main();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.ic_menu).performClick();
        waitFor(main, item);
        tap(main, item);
        return AppRun.next();
    }

    /** Opens a link as the system does for a tapped https://guide.example/... link; returns its screen. */
    static <T extends Activity> T openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), DeeplinkingActivity.class);
        AppRun.launch(view);
        // The link's screen is started on top of MainActivity, which is left for the back button.
        Intent[] next = new Intent[1];
        AppRun.idleUntil("the link's screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null && !next[0].getComponent().getClassName().endsWith("MainActivity"));
        return AppRun.launch(next[0]);
    }

    /** Waits until the screen shows the text. */
    static void waitFor(Activity activity, String text) {
        AppRun.idleUntil(text, () -> shows(activity, text));
    }

    /** Whether a visible view shows the text (HTML texts end in blank lines). */
    static boolean shows(Activity activity, String text) {
        for (String shown : AppRun.texts(activity)) {
            if (shown.trim().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the clickable view that holds the text (the row, not the label). */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' in " + AppRun.texts(activity));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.idleUntil("the tap", () -> true);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown()
                && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the screen's share menu item; returns the text that the chooser offers. */
    static String share(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
