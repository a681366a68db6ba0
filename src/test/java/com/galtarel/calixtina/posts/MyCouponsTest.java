/*
 * Wins one coupon on each of three prize screens, a treasure, a scratch card and the roulette,
 * then checks that the drawer's coupon list shows them and that tapping one opens its detail; a
 * second test checks the list's empty view. The treasure and scratch screens are launched straight
 * from their calling intents, and the roulette's result is delivered by calling the JavaScript
 * bridge its activity registered.
 */
package com.galtarel.calixtina.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.coupon.CouponActivity;
import com.galtarel.calixtina.ui.mycoupons.MyCouponsActivity;
import com.galtarel.calixtina.ui.ruleta.JavaScriptInterface;
import com.galtarel.calixtina.ui.ruleta.RuletaActivity;
import com.galtarel.calixtina.ui.scratch.ScratchActivity;
import com.galtarel.calixtina.ui.treasure.TreasureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 21 (DRAWER_ITEM_MY_COUPONS): coupons won at a treasure, a scratch card and the roulette, listed and opened. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    /**
     * The Robolectric application, used as the Context for the screens' calling intents.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppRun.reset();
        // Every test here runs with DRAWER_ITEM_MY_COUPONS on, set after the reset.
        AppRun.config(b -> b.setDRAWER_ITEM_MY_COUPONS(true));
    }

    @Test
    public void couponsWonAreListedInMyCouponsAndATapShowsTheCoupon() {
        // The beacon screens open these with the treasure and scratch beacons' fields.
        Activity treasure = AppRun.launch(TreasureActivity.getCallingIntent(mApp, "b86", "Has trobat un tresor!",
                "Un cafè gratis al mercat"));
        AppRun.tap(treasure, "Abrir");
        // The save button is waited for after Abrir, so the tap below cannot run before the screen
        // shows it.
        AppRun.waitFor(treasure, "Guardar cupón");
        AppRun.tap(treasure, "Guardar cupón");

        Activity scratch = AppRun.launch(ScratchActivity.getCallingIntent(mApp, "b87",
                "https://media.example/wp-content/uploads/2019/02/rasca.jpg", "Rasca i guanya", "Entrada gratis al museu"));
        // The save button is awaited only after the whole card has been rubbed.
        scratchAway(scratch.findViewById(R.id.scratch_view));
        AppRun.waitFor(scratch, "Guardar cupón");
        AppRun.tap(scratch, "Guardar cupón");

        // The roulette page calls the bridge that RuletaActivity registered with the prize won.
        Activity ruleta = AppRun.launch(RuletaActivity.getCallingIntent(mApp, "https://guide.example/beacon/beacon-ruleta/"));
        ((JavaScriptInterface) shadowOf((android.webkit.WebView) ruleta.findViewById(R.id.webview))
                .getJavascriptInterface("JSInterface")).onResult("Postal", "Una postal de la ciutat.", "RULETA-7", "1", "50");

        MyCouponsActivity mine = AppRun.fromDrawer("Mis cupones");
        // Waits until TESORO-86 is listed, then checks the other texts in one pass.
        AppRun.waitFor(mine, "TESORO-86");
        // List.contains compares whole texts, so the list must show exactly these shorter titles,
        // not the full prize texts passed to the screens above.
        assertTrue(AppRun.texts(mine).contains("Cafè gratis"));
        assertTrue(AppRun.texts(mine).contains("Entrada gratis"));
        assertTrue(AppRun.texts(mine).contains("RASCA-87"));
        assertTrue(AppRun.texts(mine).contains("RULETA-7"));

        // Tapping the roulette prize's title must open CouponActivity showing the code and
        // description passed to onResult.
        AppRun.tap(mine, "Postal");
        Activity coupon = AppRun.next();
        assertTrue(coupon instanceof CouponActivity);
        assertTrue(AppRun.texts(coupon).contains("RULETA-7"));
        assertTrue(AppRun.texts(coupon).contains("Una postal de la ciutat."));
    }

    @Test
    public void withNoCouponWonMyCouponsShowsItsEmptyView() {
        MyCouponsActivity mine = AppRun.fromDrawer("Mis cupones");
        // isShown is true only once the view and all its ancestors are visible and attached, so
        // the wait ends when the empty view really appears.
        AppRun.idleUntil("the empty view", () -> mine.findViewById(R.id.view_empty_coupons).isShown());
        // The progress view must be GONE, not merely INVISIBLE, once loading ends.
        assertEquals(View.GONE, mine.findViewById(R.id.view_progress).getVisibility());
    }

    /** The user rubs the card row by row. */
    private static void scratchAway(View card) {
        // One timestamp serves as both down time and event time for every event;
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState.
        long time = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Zigzags down the card 10 pixels a row: for a 25-pixel-high card y goes 0, 10, 20 while x
        // goes width, 0, width, so each move draws a line across the card from the last point. A
        // card not yet laid out has height 0 and gets a single move at y 0.
        for (int y = 0; y <= card.getHeight(); y += 10) {
            float x = (y / 10) % 2 == 0 ? card.getWidth() : 0;
            card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
