/*
 * Opens the main screen with every drawer switch on and checks where each drawer item leads. Plain
 * items must start their activity, "Acerca de" swaps in the about fragment and "Inicio" restarts
 * main while finishing this one. Expandable items must list their sub-items, which open a place or
 * itinerary with its id, or filter main's list. Content that loads later is awaited with
 * AppRun.idleUntil. Started screens are read from Robolectric's record of started activities, one
 * at a time.
 */
package com.galtarel.calixtina.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;


import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.about.AboutFragment;
import com.galtarel.calixtina.ui.bluewalk.BlueWalkActivity;
import com.galtarel.calixtina.ui.events.EventsActivity;
import com.galtarel.calixtina.ui.home.ContentListFragment;
import com.galtarel.calixtina.ui.indoor_map.IndoorMapActivity;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.mycoupons.MyCouponsActivity;
import com.galtarel.calixtina.ui.mynotifications.MyNotificationsActivity;
import com.galtarel.calixtina.ui.myroutes.MyRoutesActivity;
import com.galtarel.calixtina.ui.news.NewsActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.promotions.PromotionsActivity;
import com.galtarel.calixtina.ui.qr.QRActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job 14: the drawer MainDrawer builds, with every switch that adds an item turned on. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private Application mApp;
    private MainActivity mMain;

    @Before
    public void setUp() {
        AppRun.reset();
        // Every switch that adds a drawer item is on, so each label tapped below exists.
        AppRun.config(b -> b.setDRAWER_ITEM_PLACES(true).setDRAWER_ITEM_ITINERARIES(true)
                .setDRAWER_ITEM_MY_ROUTES(true).setDRAWER_ITEM_MY_COUPONS(true).setDRAWER_ITEM_MY_NOTIFICATIONS(true)
                .setDRAWER_ITEM_READ_QR(true).setHAS_PROMOTIONS(true).setHAS_BLUETOOTH(true).setHAS_BLUETOOTH_MUSEUM(true));
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        mMain = AppRun.launch(MainActivity.getCallingIntent(mApp));
    }

    /**
     * A one-element array lets the polling lambda hand out the intent it consumed; each call takes
     * exactly one started screen.
     */
    private String nextScreen() {
        Intent[] next = new Intent[1];
        AppRun.idleUntil("a screen", () -> (next[0] = shadowOf(mApp).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void everyItemOpensItsScreen() {
        // The drawer view returned here is kept and tapped again after each reopen.
        View drawer = AppRun.openDrawer(mMain);
        // A LinkedHashMap keeps insertion order, so the items are tapped in the order listed.
        Map<String, Class<?>> items = new LinkedHashMap<>();
        items.put("Mis rutas", MyRoutesActivity.class);
        items.put("Mis cupones", MyCouponsActivity.class);
        items.put("Mis notificaciones", MyNotificationsActivity.class);
        items.put("Leer QR", QRActivity.class);
        items.put("Noticias", NewsActivity.class);
        items.put("Promociones", PromotionsActivity.class);
        items.put("Eventos", EventsActivity.class);
        items.put("Modo museo", BlueWalkActivity.class);
        items.put("Información", WebviewActivity.class);
        items.put("Mapa", IndoorMapActivity.class); // once the drawer has closed
        for (Map.Entry<String, Class<?>> item : items.entrySet()) {
            AppRun.tap(drawer, item.getKey());
            // The item label is the assertion message, so a failure names the item that opened the
            // wrong screen.
            assertEquals(item.getKey(), item.getValue().getName(), nextScreen());
        }

        AppRun.openDrawer(mMain);
        AppRun.tap(drawer, "Acerca de");
        // This item opens no activity; it replaces the fragment in main's container, and its
        // string resource is then shown.
        assertTrue(mMain.getSupportFragmentManager().findFragmentById(R.id.container_for_fragments_main) instanceof AboutFragment);
        assertTrue(AppRun.texts(mMain).contains(mApp.getString(R.string.about)));

        AppRun.openDrawer(mMain);
        AppRun.tap(drawer, "Inicio");
        // Home starts a new MainActivity and finishes the current one.
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(mMain.isFinishing());
    }

    @Test
    public void expandableItemsListTheirSubItems() {
        View drawer = AppRun.openDrawer(mMain);
        AppRun.tap(drawer, "Lugares destacados");
        // Sub-items appear only after the expandable item is tapped, so the test waits for all
        // three.
        AppRun.idleUntil("the featured places", () -> AppRun.texts(drawer).containsAll(
                List.of("Catedral", "Pont romà", "Mercat d'Abastos")));
        AppRun.tap(drawer, "Mercat d'Abastos");
        Intent place = shadowOf(mApp).getNextStartedActivity();
        assertEquals(PlaceActivity.class.getName(), place.getComponent().getClassName());
        // The default 0 makes a missing ARG_PLACE_ID extra fail, not pass.
        assertEquals(25, place.getIntExtra("ARG_PLACE_ID", 0));

        AppRun.openDrawer(mMain);
        AppRun.tap(drawer, "Itinerarios");
        AppRun.idleUntil("the itineraries", () -> AppRun.texts(drawer).contains("Ruta verda en bici"));
        AppRun.tap(drawer, "Ruta verda en bici");
        Intent itinerary = shadowOf(mApp).getNextStartedActivity();
        assertEquals(ItineraryActivity.class.getName(), itinerary.getComponent().getClassName());
        // Same check for the itinerary's id, 33.
        assertEquals(33, itinerary.getIntExtra("ARG_ITINERARY_ID", 0));

        AppRun.openDrawer(mMain);
        AppRun.tap(drawer, "Lugares");
        AppRun.idleUntil("the place categories", () -> AppRun.texts(drawer).contains("Museus"));
        AppRun.tap(drawer, "Museus");
        // A place category does not open a screen: it filters main's list to its places.
        AppRun.idleUntil("the museums", () -> AppRun.texts(mMain).containsAll(List.of("Museu de la Ciutat", "Museu del Mar")));
        // Catedral, seen in the featured places, must be gone after filtering; the message prints
        // all texts on failure.
        assertTrue(AppRun.texts(mMain).toString(), !AppRun.texts(mMain).contains("Catedral"));
        AppRun.tap(mMain, "Museu del Mar");
        assertEquals(PlaceActivity.class.getName(), nextScreen());

        AppRun.openDrawer(mMain);
        AppRun.tap(drawer, "Ver todos");
        AppRun.idleUntil("all itineraries", () -> AppRun.texts(mMain).containsAll(
                List.of("Ruta verda en bici", "Ruta dels museus")));
    }
}
