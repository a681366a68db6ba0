/*
 * Tests of the paged lists opened from the home and from the drawer. Each test starts from
 * HomeTest.home(), turns on drawer items with AppRun.config where it needs them, and opens a list
 * by tapping its title. topList takes the fragment added last as the list on screen. The paging
 * tests scroll to the end and watch the item count grow (10, then 12) or stop with the error view.
 * The place test edits the site's data and restores it in a finally block.
 */
package com.galtarel.calixtina.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryActivity;
import com.galtarel.calixtina.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Job 6: the paged lists of ContentListFragment, opened from the home and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() {
        // Resets AppRun before each test, so every test starts from AppRun's reset state.
        AppRun.reset();
    }

    /**
     * The fragment added last is the list shown on top; getView may not exist yet, which is why
     * callers wait until the result is non-null.
     */
    private static RecyclerView topList(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView().findViewById(R.id.view_main);
    }

    /**
     * scrollBy adds a real one-pixel scroll after the jump, so scroll listeners see movement at
     * the end of the list.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 1);
    }

    @Test
    public void anItineraryCategoryListsItsItinerariesAndATapOpensOne() {
        MainActivity main = HomeTest.home();
        AppRun.tap(main, "Rutes a peu");
        AppRun.idleUntil("the walking routes", () -> AppRun.texts(main).containsAll(
                List.of("Ruta històrica", "Ruta dels museus")));
        // A route from another category must not appear in the walking routes list.
        assertFalse(AppRun.texts(main).contains("Ruta verda en bici"));

        AppRun.tap(main, "Ruta dels museus");
        Activity itinerary = AppRun.next();
        assertTrue(itinerary instanceof ItineraryActivity);
        AppRun.idleUntil("the itinerary", () -> AppRun.texts(itinerary).contains("Ruta dels museus"));
    }

    @Test
    public void allItinerariesLoadTheNextPageOnScrollAndStopAfterAShortPage() {
        // The drawer's itineraries item is turned on before the activity starts, so the drawer
        // shows it.
        AppRun.config(b -> b.setDRAWER_ITEM_ITINERARIES(true));
        MainActivity main = HomeTest.home();
        View drawer = AppRun.openDrawer(main);
        AppRun.tap(drawer, "Itinerarios");
        AppRun.tap(drawer, "Ver todos");
        RecyclerView[] list = new RecyclerView[1];
        // A full page holds ten rows, so ten items means page 1 alone has arrived.
        AppRun.idleUntil("page 1", () -> (list[0] = topList(main)) != null && list[0].getAdapter().getItemCount() == 10);

        scrollToEnd(list[0]);
        // Page 2 adds two rows: 10 + 2 = 12.
        AppRun.idleUntil("page 2", () -> list[0].getAdapter().getItemCount() == 12);
        scrollToEnd(list[0]);
        // Page 2 held two: the list has ended, so no page 3 is asked for (the server would refuse it).
        long end = System.currentTimeMillis() + 1000;
        // There is no event to wait for when nothing is requested, so the test lets a second of
        // wall-clock time pass before checking that no error view appeared.
        AppRun.idleUntil("a second", () -> System.currentTimeMillis() > end);
        assertTrue(AppRun.texts(main).contains("Ruta en bici 1"));
        assertFalse(AppRun.texts(main).contains("Ha ocurrido un error"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowOfAPlaceWithoutCoordinatesShowsTheNextPlacesDistance() {
        AppRun.config(b -> b.setDRAWER_ITEM_PLACES(true));
        // The sea museum (id 26) without coordinates on the server.
        Map<String, Object> museum = (Map<String, Object>) ((List<Object>) AppRun.site().get("lugar")).get(5);
        Object latitude = museum.put("wpcf-latitud-lugar", List.of("0"));
        try {
            MainActivity main = HomeTest.home();
            View drawer = AppRun.openDrawer(main);
            AppRun.tap(drawer, "Lugares");
            AppRun.idleUntil("the place categories", () -> AppRun.texts(drawer).contains("Museus"));
            AppRun.tap(drawer, "Museus");
            AppRun.idleUntil("the museums", () -> AppRun.texts(main).containsAll(List.of("Museu de la Ciutat", "Museu del Mar")));
            RecyclerView list = topList(main);
            RecyclerView.ViewHolder sea = list.findContainingViewHolder(AppRun.find(list, "Museu del Mar"));
            // A place without coordinates gets no distance, so its row hides the distance view.
            assertEquals(View.GONE, sea.itemView.findViewById(R.id.text_distance_place_item).getVisibility());

            // Scrolling hands the row to the city museum, which has coordinates.
            list.getAdapter().bindViewHolder(sea, list.getChildAdapterPosition(list.findContainingItemView(AppRun.find(list, "Museu de la Ciutat"))));
            // Binding the same holder at the city museum's position imitates recycling; the
            // distance must become VISIBLE again, so binding has to reset the visibility a
            // previous place set to GONE.
            assertEquals(View.VISIBLE, sea.itemView.findViewById(R.id.text_distance_place_item).getVisibility());
        } finally {
            // Restored even when an assertion fails, so later tests see the museum's coordinates
            // again.
            museum.put("wpcf-latitud-lugar", latitude);
        }
    }

    @Test
    public void aPagePastTheLastEndsTheListWithTheErrorView() {
        // Rutes en bici holds ten itineraries: page 2 is past the last, which the server refuses.
        MainActivity main = HomeTest.home();
        // Ten items fill page 1 exactly, so scrolling to the end asks for page 2, which the server
        // refuses.
        AppRun.tap(main, "Rutes en bici");
        RecyclerView[] list = new RecyclerView[1];
        AppRun.idleUntil("page 1", () -> (list[0] = topList(main)) != null && list[0].getAdapter().getItemCount() == 10);
        scrollToEnd(list[0]);
        AppRun.idleUntil("the error view", () -> AppRun.texts(main).contains("Ha ocurrido un error"));
        // The failed page adds no rows: the count stays at page 1's ten.
        assertEquals(10, list[0].getAdapter().getItemCount());
    }
}
