/*
 * Drives the events screens under Robolectric: the drawer's event list, one event's detail with
 * its phone, web, call-to-action and share, a featured event reached from the home screen, and the
 * list's empty state. Each tap that leaves the app is checked by reading the next started Intent
 * from the application's shadow, so every check must follow its own tap in the same order.
 */
package com.galtarel.calixtina.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.ui.events.EventSingleActivity;
import com.galtarel.calixtina.ui.events.EventsActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: the future events from the drawer, an event's detail with its web, phone, call-to-action and share. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @Test
    public void drawerEventsListsFutureEventsSoonestFirstAndATapOpensTheEventWithItsActions() {
        EventsActivity events = AppRun.fromDrawer("Eventos");
        AppRun.waitFor(events, "Fira medieval");
        java.util.List<String> texts = AppRun.texts(events);
        // Order is checked by position in the collected texts: the event meant to come sooner must
        // sit above the later one.
        assertTrue(texts.indexOf("Festival de música") < texts.indexOf("Fira medieval"));
        // By the test's name the list holds only future events, so this title must not be listed.
        assertFalse(AppRun.texts(events).contains("Concert de primavera"));

        AppRun.tap(events, "Festival de música");
        Activity event = AppRun.next();
        assertTrue(event instanceof EventSingleActivity);
        assertTrue(AppRun.texts(event).contains("Tres dies de concerts a l'aire lliure."));
        assertTrue(AppRun.texts(event).contains("Plaça Major"));
        assertTrue(AppRun.texts(event).contains("Ajuntament"));

        AppRun.tap(event, "+34 900 000 100");
        // getNextStartedActivity returns and removes the oldest started Intent not yet read, so
        // this reads the dial Intent from the tap just above.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getSchemeSpecificPart drops the scheme, leaving the number exactly as the screen shows
        // it.
        assertEquals("+34 900 000 100", dial.getData().getSchemeSpecificPart());
        AppRun.tap(event, "https://guide.example/info/");
        assertWeb("https://guide.example/info/");
        AppRun.tap(event, "Entrades");
        assertWeb("https://guide.example/entradas/");
        // The shared text is the fixed prefix followed by the event's own page link.
        assertEquals("Mira esta noticia: https://guide.example/evento/festival-de-musica/", Screens.share(event));
    }

    @Test
    public void aFeaturedEventOnHomeOpensTheServersEventWithItsCallToAction() {
        Activity main = Screens.main();
        AppRun.waitFor(main, "Festival de música");
        AppRun.tap(main, "Festival de música");
        Activity event = AppRun.next();
        AppRun.waitFor(event, "Tres dies de concerts a l'aire lliure.");
        assertTrue(AppRun.texts(event).contains("Plaça Major"));
        AppRun.tap(event, "Entrades");
        assertWeb("https://guide.example/entradas/");
    }

    @Test
    public void drawerEventsShowsTheEmptyStateWhenTheServerHasNoEvents() {
        // The server's events are taken out only for these steps and put back afterwards, even
        // when an assertion fails.
        Screens.withoutPosts("evento", () -> {
            EventsActivity events = AppRun.fromDrawer("Eventos");
            AppRun.waitFor(events, "No hay contenido");
        });
    }

    /**
     * Pops the next started Intent and checks that it opens WebviewActivity with the given URL in
     * its ARG_URL extra; call it right after the tap that should open the page, or it reads
     * another tap's Intent.
     */
    private static void assertWeb(String url) {
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("ARG_URL"));
    }
}
