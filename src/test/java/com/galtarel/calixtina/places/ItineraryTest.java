/*
 * Drives the itinerary screen, opened by link or by id, and checks its detail texts, its
 * call-to-action, share and add-to-routes actions, the places list behind a fab, and the toast for
 * an unknown slug. A separate test confirms that leaving before the data arrives leaves no loading
 * timer threads behind. The Taps helpers click a view, idle the main looper and return the intent
 * started next, so each assertion sees the effect of one tap.
 */
package com.galtarel.calixtina.places;

import static com.galtarel.calixtina.places.Taps.click;
import static com.galtarel.calixtina.places.Taps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

/** Job 7: the itinerary detail, its places from the relation route, and its actions. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryTest {

    /**
     * Used both to open the screen and as the expected tail of the shared text.
     */
    private static final String LINK = "https://guide.example/itinerario/ruta-historica/";

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @Test
    public void leavingBeforeTheItineraryShowsStopsItsLoadingAnimation() {
        // The threads snapshot is taken before the screen exists, so only timers it starts count
        // later.
        Set<Thread> before = AppRun.loadingTimers();
        // Started, the screen asks for the itinerary and animates; the user leaves before the
        // answer is shown.
        ActivityController<ItineraryActivity> screen = Robolectric.buildActivity(ItineraryActivity.class,
                ItineraryActivity.getCallingIntent(mApp, LINK)).create().start();
        // At least one new timer thread must be running once the screen starts, which proves the
        // animation began.
        assertFalse(before.containsAll(AppRun.loadingTimers()));
        // The screen is torn down while the itinerary request is still pending.
        screen.pause().stop().destroy();
        // No timer thread started after the snapshot may survive the destroy.
        assertEquals(Set.of(), AppRun.loadingTimersSince(before));
    }

    @Test
    public void itineraryByLinkShowsItsDetailAndItsPlacesInOrder() {
        ItineraryActivity screen = AppRun.launch(ItineraryActivity.getCallingIntent(mApp, LINK));
        // The count text appears only after the itinerary loads, so it serves as the load signal.
        AppRun.idleUntil("the number of places", () -> AppRun.texts(screen).contains("3 lugares"));
        assertTrue(AppRun.texts(screen).containsAll(List.of("Ruta històrica", "Un passeig de dues hores pels monuments.",
                "Comprar entrades", "Ver lugares")));
        Intent cta = started(click(screen, R.id.button_item_cta));
        assertEquals(WebviewActivity.class.getName(), cta.getComponent().getClassName());
        // The call-to-action opens the web screen with the ticket address in ARG_URL.
        assertEquals("https://guide.example/entradas/", cta.getStringExtra("ARG_URL"));
        assertEquals("Mira este itinerario: " + LINK, Taps.shares(screen, R.id.bt_share));
        click(screen, R.id.fab_add_route);
        // Adding asks for confirmation; only after the positive button is pressed is itinerary 31
        // saved.
        Taps.confirm();
        assertTrue(CalixtinaApp.getAppComponent().getDataManager().isItineraryAddedToMyRoutes(31));

        // This fab switches from the detail to the list of places.
        click(screen, R.id.fab_itineraries);
        RecyclerView places = screen.findViewById(R.id.recycler_itinerary_places);
        // Rows are bound asynchronously, so the test waits for the first one.
        AppRun.idleUntil("the list of places", () -> places.getChildCount() > 0);
        AppRun.print(screen);
        // Three adapter items, matching the "3 lugares" count shown earlier.
        assertEquals(3, places.getAdapter().getItemCount());
        List<String> texts = AppRun.texts(screen);
        assertTrue(texts.containsAll(List.of("Catedral", "Pont romà", "Ver itinerario")));
        assertTrue(texts.indexOf("Catedral") < texts.indexOf("Pont romà")); // the relations' order
        // While the list is shown, the detail layout is hidden; fab_fn brings it back.
        assertFalse(screen.findViewById(R.id.layout_itinerary_detail).isShown());
        AppRun.tap(screen, "Catedral");
        // Tapping a place starts the place screen with its link in ARG_PLACE_LINK.
        assertEquals("https://guide.example/lugar/catedral/", started(screen).getStringExtra("ARG_PLACE_LINK"));
        click(screen, R.id.fab_fn);
        assertTrue(screen.findViewById(R.id.layout_itinerary_detail).isShown());
    }

    @Test
    public void itineraryWithoutCallToActionAndUnknownItinerary() {
        // By id: an itinerary without a call-to-action hides the button.
        ItineraryActivity byId = AppRun.launch(ItineraryActivity.getCallingIntent(mApp, 32));
        // Opened by id 32, this itinerary has two places.
        AppRun.idleUntil("the number of places", () -> AppRun.texts(byId).contains("2 lugares"));
        assertTrue(AppRun.texts(byId).contains("Ruta dels museus"));
        assertFalse(byId.findViewById(R.id.button_item_cta).isShown());
        // A link whose slug matches no itinerary closes the screen with a toast.
        ItineraryActivity unknown = AppRun.launch(ItineraryActivity.getCallingIntent(mApp,
                "https://guide.example/itinerario/no-existe/"));
        // An unknown slug makes the screen finish on its own; the error toast follows.
        AppRun.idleUntil("the screen to close", unknown::isFinishing);
        assertEquals("Hubo un error al cargar el contenido", ShadowToast.getTextOfLatestToast());
    }
}
