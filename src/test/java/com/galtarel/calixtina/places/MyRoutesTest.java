/*
 * Exercises the my-routes screen from the drawer: saved places and itineraries are listed in saved
 * order, a check marks a place viewed, and a drag reorders the saved ids. Items are saved directly
 * through the DataManager first, then read back through the screen. Drags are simulated by calling
 * onMove on the ItemTouchHelper callback, reached through reflection. Other tests cover the empty
 * texts and a recreated screen whose drag must still be saved when the user leaves at once.
 */
package com.galtarel.calixtina.places;

import static com.galtarel.calixtina.places.Taps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.ui.myroutes.MyRoutesActivity;
import com.galtarel.calixtina.ui.myroutes.MyRoutesItinerariesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Job 20: my routes from the drawer: saved places and itineraries, reorder, viewed, open. */
@RunWith(RobolectricTestRunner.class)
public class MyRoutesTest {

    @Before
    public void setUp() {
        AppRun.reset();
        // The drawer item is enabled for every test in this class; otherwise "Mis rutas" could not
        // be tapped.
        AppRun.config(b -> b.setDRAWER_ITEM_MY_ROUTES(true));
    }

    @Test
    public void savedPlacesAndItinerariesAreListedReorderedMarkedViewedAndOpened() throws Exception {
        DataManager data = CalixtinaApp.getAppComponent().getDataManager();
        data.addPlaceToMyRoutes(21); // as the place and itinerary screens save them
        data.addPlaceToMyRoutes(25);
        // Itinerary 31 is saved too, so the itineraries tab has a row to open.
        data.addItineraryToMyRoutes(31);
        MyRoutesActivity routes = AppRun.fromDrawer("Mis rutas");
        AppRun.idleUntil("the saved places", () -> AppRun.texts(routes).contains("Mercat d'Abastos"));
        List<String> texts = AppRun.texts(routes);
        // Places are listed in the order they were added: 21, then 25.
        assertTrue(texts.indexOf("Catedral") < texts.indexOf("Mercat d'Abastos"));

        RecyclerView places = routes.findViewById(R.id.recycler_my_routes_places);
        // The first row's check box marks place 21 as viewed.
        places.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_place).performClick();
        assertTrue(data.isViewed(21));
        // The user drags the first row onto the second, as the list's ItemTouchHelper reports it.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        // mCallback is private, so reflection must make it accessible before reading it.
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(places.getItemDecorationAt(1))).onMove(places,
                places.findViewHolderForAdapterPosition(0), places.findViewHolderForAdapterPosition(1));
        // After the swap, the saved order becomes 25 then 21; saving may not be immediate, so the
        // test waits for it.
        AppRun.idleUntil("the new order saved", () -> data.getPlacesFromMyRoutes().equals(List.of(25, 21)));
        AppRun.tap(routes, "Catedral");
        assertEquals("https://guide.example/lugar/catedral/", started(routes).getStringExtra("ARG_PLACE_LINK"));

        // Switches to the itineraries tab, which loads its list separately.
        AppRun.tap(routes, "Itinerarios");
        AppRun.idleUntil("the saved itinerary", () -> AppRun.texts(routes).contains("Ruta històrica"));
        AppRun.tap(routes, "Ruta històrica");
        assertEquals("https://guide.example/itinerario/ruta-historica/", started(routes).getStringExtra("ARG_ITINERARY_LINK"));
    }

    @Test
    public void noSavedRoutesShowTheEmptyTexts() {
        MyRoutesActivity routes = AppRun.fromDrawer("Mis rutas");
        AppRun.idleUntil("the empty places", () -> AppRun.texts(routes).contains("Todavía no has añadido ningún lugar a tus rutas"));
        AppRun.tap(routes, "Itinerarios");
        AppRun.idleUntil("the empty itineraries",
                () -> AppRun.texts(routes).contains("Todavía no has añadido ningún itinerario a tus favoritos"));
        // Delivering an empty list directly must keep the empty text shown.
        routes.onMyItinerariesLoaded(new ArrayList<>());
        assertTrue(AppRun.texts(routes).contains("Todavía no has añadido ningún itinerario a tus favoritos"));
    }

    @Test
    public void aRecreatedScreenListsTheItinerariesAndADragIsSavedWhenTheUserLeavesAtOnce() throws Exception {
        DataManager data = CalixtinaApp.getAppComponent().getDataManager();
        data.addItineraryToMyRoutes(31);
        data.addItineraryToMyRoutes(32);
        ActivityController<MyRoutesActivity> screen = Robolectric.buildActivity(MyRoutesActivity.class,
                MyRoutesActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup();
        // recreate() rebuilds the activity as a configuration change would; the new instance must
        // still list the itineraries.
        MyRoutesActivity routes = screen.recreate().get();
        AppRun.tap(routes, "Itinerarios");
        AppRun.idleUntil("the saved itineraries", () -> AppRun.texts(routes).contains("Ruta dels museus"));

        // The itineraries fragment reuses the recycler id of the places list, so it is found by
        // fragment type first.
        RecyclerView list = routes.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyRoutesItinerariesFragment).findFirst().get()
                .getView().findViewById(R.id.recycler_my_routes_places);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(1))).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        // The screen is destroyed right after the drag, and the new order must still be written.
        screen.pause().stop().destroy();
        // The swap of 31 and 32 is saved as 32, 31.
        AppRun.idleUntil("the new order saved", () -> data.getItinerariesFromMyRoutes().equals(List.of(32, 31)));
    }
}
