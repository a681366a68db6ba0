/*
 * Plays Firebase's part by starting MyFirebaseMessagingService with a MESSAGING_EVENT intent whose
 * extras are the message data. It then reads the notification posted under id 0. That
 * notification's content intent holds a stack of intents with MainActivity at the bottom, and the
 * post's screen above it when postId and a known postType are given. A message without a post, or
 * one whose type is not handled, yields MainActivity alone. Tests launch the top intent to check
 * that the pushed beacon or place loads.
 */
package com.galtarel.calixtina.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galtarel.calixtina.AppRun;
import com.galtarel.calixtina.MyFirebaseMessagingService;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.push.BeaconFromPushActivity;
import com.galtarel.calixtina.ui.treasure.TreasureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Job 18: a push message posts a notification that opens the post's screen or the beacon's content. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * JUnit makes a new test object per test, so this is the current test's application.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppRun.reset();
    }

    /** Firebase's part: the service started with a MESSAGING_EVENT intent whose extras are the data. */
    private Notification push(String... keyValues) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments come as key, value pairs; an odd count leaves the last key without a value,
        // and keyValues[i + 1] throws.
        for (int i = 0; i < keyValues.length; i += 2) {
            message.putExtra(keyValues[i], keyValues[i + 1]);
        }
        // startCommand with flags 0 and start id 1 delivers the intent to the service's
        // onStartCommand, as a message arriving would.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // Every push in these tests is read under id 0, so a second push is read in place of the
        // first.
        return shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private static List<Intent> opens(Notification notification) {
        // The saved intents keep the stack's order, bottom first, so index 0 is the screen under
        // the content and index 1 the one shown.
        return Arrays.asList(shadowOf(notification.contentIntent).getSavedIntents());
    }

    @Test
    public void beaconPushNotificationOpensTheBeaconsContent() {
        // Beacon 86 is the treasure beacon, and the title and message become the notification's
        // title and text.
        Notification notification = push("title", "Tesoro", "message", "Busca el cofre", "postId", "86", "postType", "beacon");
        assertEquals("Tesoro", shadowOf(notification).getContentTitle().toString());
        assertEquals("Busca el cofre", shadowOf(notification).getContentText().toString());

        List<Intent> stack = opens(notification);
        assertEquals(MainActivity.class.getName(), stack.get(0).getComponent().getClassName());
        // The top intent does not open the treasure itself; launching it starts the treasure
        // screen as the next activity.
        AppRun.launch(stack.get(1));
        Activity treasure = AppRun.next();
        assertTrue(treasure instanceof TreasureActivity);
        // The treasure's heading is the first text on the screen.
        assertEquals("Has trobat un tresor!", AppRun.texts(treasure).get(0));
        assertTrue(AppRun.texts(treasure).contains("Un cafè gratis al mercat"));
    }

    @Test
    public void postPushOpensItsScreenOverMainAndOnePushWithoutPostOpensMain() {
        List<Intent> stack = opens(push("title", "Catedral", "message", "Nuevo horario", "postId", "21", "postType", "lugar"));
        // Two intents: MainActivity under the place screen that the lugar type selects.
        assertEquals(2, stack.size());
        assertEquals(PlaceActivity.class.getName(), stack.get(1).getComponent().getClassName());
        Activity place = AppRun.launch(stack.get(1));
        AppRun.idleUntil("the place", () -> AppRun.texts(place).contains("Catedral"));

        // Without postId and postType there is nothing to open above MainActivity.
        stack = opens(push("title", "Hola", "message", "Bienvenido"));
        assertEquals(1, stack.size());
        assertEquals(MainActivity.class.getName(), stack.get(0).getComponent().getClassName());
    }

    @Test
    public void aSecondPushOfTheSameTypeOpensItsOwnPostAndAnUnknownTypeOpensMain() {
        push("title", "Catedral", "message", "Nuevo horario", "postId", "21", "postType", "lugar");
        List<Intent> stack = opens(push("title", "Pont", "message", "Obras", "postId", "22", "postType", "lugar"));
        // The second lugar push must carry its own id, 22, not the 21 of the push before it under
        // the same notification id.
        assertEquals(22, stack.get(1).getIntExtra("ARG_PLACE_ID", -1));

        // pagina is a type with no screen here, so the stack falls back to MainActivity alone.
        stack = opens(push("title", "Hola", "message", "Bienvenido", "postId", "5", "postType", "pagina"));
        assertEquals(1, stack.size());
        assertEquals(MainActivity.class.getName(), stack.get(0).getComponent().getClassName());
    }
}
