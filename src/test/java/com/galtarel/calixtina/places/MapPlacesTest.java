/*
 * Checks the drawer's map of places and the single-place map. Both go through map(), which waits
 * for the GoogleMap and its markers to appear. The drawer test counts one marker per place, then
 * opens a place from a marker's info window and filters by category through the popup menu. The
 * second test reaches the single-place map from a place screen and expects exactly one marker.
 */
package com.galtarel.calixtina.places;

import static com.galtarel.calixtina.places.Taps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.map.MapActivity;
import com.galtarel.calixtina.ui.map.MapSinglePlaceActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 9: the map of places from the drawer, and the map of one place. */
@RunWith(RobolectricTestRunner.class)
public class MapPlacesTest {

    @Before
    public void setUp() {
        AppRun.reset();
    }

    /**
     * Captures the map from the async callback through a one-element array, because a lambda can
     * only assign through an effectively final local. The wait makes the returned map non-null and
     * gives it at least one marker.
     */
    private static GoogleMap map(FragmentManager fragments) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragments.findFragmentById(R.id.map_explore)).getMapAsync(m -> map[0] = m);
        AppRun.idleUntil("the markers", () -> map[0] != null && !map[0].getMarkers().isEmpty());
        return map[0];
    }

    @Test
    public void drawerMapShowsOneMarkerPerPlaceOpensThePlaceAndFiltersByCategory() {
        // With the indoor map off, the drawer's "Mapa" item opens MapActivity instead of the
        // indoor plan.
        AppRun.config(b -> b.setMAP_INDOOR(false));
        MapActivity screen = AppRun.fromDrawer("Mapa");
        Fragment places = screen.getSupportFragmentManager().findFragmentById(R.id.container_fragment_map);
        GoogleMap map = map(places.getChildFragmentManager());
        // Advances the main looper three seconds so delayed loads and page requests settle before
        // the markers are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.print(screen);
        // Seven places, fewer than a page of 100: page 2 is an error, page 1 counts once and the
        // map stays on screen.
        assertEquals(7, map.getMarkers().size());
        assertTrue(places.getView().findViewById(R.id.map_explore).isShown());
        // The error view is never inflated, so the lookup finds nothing.
        assertNull(places.getView().findViewById(R.id.tv_error));

        // get() throws if no marker is titled "Catedral", which fails the test.
        Marker cathedral = map.getMarkers().stream().filter(m -> m.getTitle().equals("Catedral")).findFirst().get();
        map.performMarkerClick(cathedral);
        assertTrue(AppRun.texts(screen).contains("Catedral")); // its info window
        map.performInfoWindowClick(cathedral);
        // The info window click opens the place screen with the cathedral's link.
        assertEquals("https://guide.example/lugar/catedral/", Taps.started(screen).getStringExtra("ARG_PLACE_LINK"));

        click(screen, R.id.image_filter_map);
        // The filter menu is a popup window, so its content is taken from the shadow application
        // rather than the activity.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu is measured and laid out at 600 by 1000 so its rows have bounds before a tap by
        // text.
        menu.measure(0, 0);
        menu.layout(0, 0, 600, 1000);
        AppRun.tap(menu, "Museus");
        // The category filter keeps two of the seven places, reports this in a toast and redraws
        // only their markers.
        assertEquals("2 lugares encontrados", ShadowToast.getTextOfLatestToast());
        assertEquals(2, map.getMarkers().size());
    }

    @Test
    public void placeMapShowsThePlaceAlone() {
        PlaceActivity place = AppRun.launch(PlaceActivity.getCallingIntent(RuntimeEnvironment.getApplication(),
                "https://guide.example/lugar/puente-romano/"));
        AppRun.idleUntil("the place", () -> AppRun.texts(place).contains("Pont romà"));
        // bt_view opens the single-place map, which also hosts R.id.map_explore, so map() works on
        // it too.
        click(place, R.id.bt_view);
        MapSinglePlaceActivity single = AppRun.next();
        GoogleMap map = map(single.getSupportFragmentManager());
        assertEquals(1, map.getMarkers().size());
        assertEquals("Pont romà", map.getMarkers().get(0).getTitle());
    }
}
