package com.galtarel.calixtina.posts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.deeplinking.DeeplinkingActivity;
import com.galtarel.calixtina.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** What a user does on these screens: opens a link, shares; and a site with no posts of a type. */
final class Screens {

    private Screens() {
    }

    static MainActivity main() {
        return AppRun.launch(MainActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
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

    /** Taps the screen's share menu item; returns the text that the chooser offers. */
    static String share(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Runs the steps while the content server's site has no posts of the type ("evento", "promocion"). */
    static void withoutPosts(String type, Runnable steps) {
        Map<String, Object> site = AppRun.site();
        Object posts = site.remove(type);
        try {
            steps.run();
        } finally {
            site.put(type, posts);
        }
    }
}
