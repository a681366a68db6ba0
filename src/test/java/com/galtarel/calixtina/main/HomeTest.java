/*
 * Tests of the home screen: each test opens MainActivity and checks what the home does. Most tests
 * call home(), which launches the activity through AppRun and waits until the five section titles
 * are on screen. The tests check four things: the loading timers stop, a recreated activity keeps
 * the list opened over the home, location updates end when the screen closes, and taps on a card,
 * a slide or the video slide start the right activity. The intent of each started activity is read
 * from the application's shadow, and ListsTest reuses home() as its own starting point.
 */
package com.galtarel.calixtina.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.home.ContentListFragment;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.video.VideoActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Set;

/** Job 5: the home screen, ContentListFragment(HOME) with its HomeHeaderView, in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Application mApp;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from AppRun's reset state rather than from
        // whatever the previous test left.
        AppRun.reset();
        mApp = RuntimeEnvironment.getApplication();
    }

    /**
     * Package-visible and static so ListsTest can start from the same loaded home; it returns only
     * after waitForSections has seen every section title.
     */
    static MainActivity home() {
        MainActivity main = AppRun.launch(MainActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        waitForSections(main);
        return main;
    }

    private static void waitForSections(MainActivity main) {
        // containsAll makes the wait last until all five titles are shown, not just the first one
        // to arrive.
        AppRun.idleUntil("the home sections", () -> AppRun.texts(main).containsAll(List.of(
                "Museu de la Ciutat", "Fira medieval", "Nou horari d'estiu", "Pont romà", "Rutes a peu")));
    }

    @Test
    public void theLoadingAnimationStopsOnceTheHomeShows() {
        // A snapshot of the loading timer threads alive before launch; comparing against it counts
        // only the timers the home itself started, so an empty set means each of them has stopped.
        Set<Thread> before = AppRun.loadingTimers();
        home();
        assertEquals(Set.of(), AppRun.loadingTimersSince(before));
    }

    @Test
    public void aRecreatedMainScreenKeepsTheListOpenOverTheHome() {
        // Built through an ActivityController instead of AppRun.launch because the test needs
        // recreate().
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getCallingIntent(mApp)).setup();
        waitForSections(controller.get());
        AppRun.tap(controller.get(), "Rutes a peu");
        AppRun.idleUntil("the walking routes", () -> AppRun.texts(controller.get()).contains("Ruta dels museus"));

        // recreate() destroys the activity and builds a new one whose fragment manager restores
        // the saved fragments; a count of 2 means the home list and the routes list opened on top
        // both came back, neither lost nor added twice.
        MainActivity main = controller.recreate().get();
        AppRun.idleUntil("the walking routes", () -> AppRun.texts(main).contains("Ruta dels museus"));
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContentListFragment).count());
    }

    @Test
    public void closingTheMainScreenEndsItsLocationUpdates() {
        // The permission is granted before setup so the activity can ask for GPS updates; the wait
        // below passes once at least one request is registered.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getCallingIntent(mApp)).setup();
        AppRun.idleUntil("the location updates", () ->
                !shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // The full teardown in lifecycle order; after destroy, no GPS request may remain
        // registered with the shadow LocationManager.
        main.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void homeShowsItsSectionsAndTheItineraryCardsCallToAction() {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.view_main);
        // Jumping to the last position makes the RecyclerView bind the itinerary cards, which sit
        // at the end of the home list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.idleUntil("the featured itinerary cards", () -> AppRun.texts(main).contains("Ruta dels museus"));
        // The card of Ruta històrica has a call-to-action; it opens its page in the web view.
        AppRun.tap(main, "Comprar entrades");
        // getNextStartedActivity takes the intent out of the shadow's record, so the same intent
        // is not seen twice; the URL travels in the ARG_URL extra.
        Intent web = shadowOf(mApp).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://guide.example/entradas/", web.getStringExtra("ARG_URL"));

        list.scrollToPosition(0);
        // After scrolling back to the top the header is bound again, and the wait lasts until its
        // slider view is in the hierarchy.
        AppRun.idleUntil("the header", () -> main.findViewById(R.id.slider) != null);
        // false jumps to the first slide without animation, so no scroll has to run out before the
        // slide's text is shown.
        AppRun.slider(main).setCurrentItem(0, false);
        AppRun.idleUntil("the first slide", () -> AppRun.texts(main).contains("Museu de la Ciutat"));
        AppRun.tap(main, "Museu de la Ciutat");
        Activity place = AppRun.next();
        assertTrue(place instanceof PlaceActivity);
        // The phone number is part of the place's details, so seeing it means the place screen has
        // loaded its data, not just opened.
        AppRun.idleUntil("the place", () -> AppRun.texts(place).contains("+34 900 000 023"));
    }

    @Test
    public void theWelcomeVideoSlideOpensThePlayer() {
        MainActivity main = home();
        ViewPager pager = AppRun.slider(main);
        // Slides: two places, an event, a news item, the welcome video, an itinerary.
        pager.setCurrentItem(4, false);
        // A one-element array because the lambda cannot assign a local variable.
        View[] page = new View[1];
        AppRun.idleUntil("the video slide", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The child whose left edge equals the pager's scrollX is the page on screen;
                // scrollX > 0 rejects the state before the jump to slide 4 has been laid out, when
                // scrollX is still 0 and slide 0 would match.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getScrollX() > 0) {
                    page[0] = pager.getChildAt(i);
                }
            }
            return page[0] != null;
        });
        page[0].performClick();
        Intent video = shadowOf(mApp).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://guide.example/wp-content/uploads/2019/02/video-intro.mp4",
                video.getStringExtra("ARG_VIDEO_URL"));
    }
}
