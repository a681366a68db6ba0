/*
 * Turns incoming Firebase data messages into a system notification and tells the rest of the app
 * that one arrived. onMessageReceived pulls the title, message, postId and postType from the data
 * map. sendNotification builds the notification, and getIntent maps postType to the screen a tap
 * should open, or to null. After posting, a local broadcast named new_notification goes out.
 */
package com.galtarel.calixtina;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galtarel.calixtina.ui.events.EventSingleActivity;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.news.single.NewSingleActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.promotion.PromotionActivity;
import com.galtarel.calixtina.ui.push.BeaconFromPushActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "com.galtarel.calixtina.MyFirebaseMessagingService";
    private static final String SERVICE_CHANNEL_NAME =  "Calixtina";
    public static final String SERVICE_CHANNEL_ID = "Calixtina";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only a non-empty data payload is handled; a message with just a notification payload
        // posts nothing and sends no broadcast.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();

            String title = data.get("title");
            String messageBody = data.get("message");
            // -1 marks a missing postId and later forces the MainActivity-only tap target; "42"
            // gives 42, while text that is not a decimal integer makes parseInt throw
            // NumberFormatException.
            int postId = data.get("postId") != null ? Integer.parseInt(data.get("postId")) : -1;
            // Defaulting to "" keeps getIntent's String switch from getting null, which would
            // throw NullPointerException; "" matches no case and yields null.
            String postType = data.get("postType") != null ? data.get("postType") : "";
            sendNotification(title, messageBody, postId, postType);

            // Runs after notify, only for handled data messages, and carries no extras.
            broadcastNewNotification();
        }
    }

    private void sendNotification(String title, String messageBody, int postId, String postType) {
        Intent intent = new Intent(this, MainActivity.class);
        Intent detailIntent = getIntent(postType, postId);
        PendingIntent pendingIntent = null;

        // Both a postId and a known postType are needed for a deep link. getActivities stacks
        // MainActivity beneath the detail screen, so Back from the detail screen returns to
        // MainActivity. FLAG_ONE_SHOT lets this PendingIntent fire only once, and
        // FLAG_UPDATE_CURRENT gives it this message's post instead of an earlier one's.
        if (postId != -1 && detailIntent != null) {
            pendingIntent = PendingIntent.getActivities(this, 0, new Intent[] {intent, detailIntent}, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Used when postId is -1 or postType is unknown; for example postType "foo" with
            // postId 7 makes a tap open only MainActivity.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The vibrate pattern waits 1000 ms and then vibrates for 1000 ms; setAutoCancel removes
        // the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, SERVICE_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000})
                .setSound(defaultSoundUri);
        if(pendingIntent!=null){
            notificationBuilder.setContentIntent(pendingIntent);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android Oreo API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel whose id already exists does not reset settings the user changed,
            // so repeating this on every message keeps their choices.
            NotificationChannel mChannel = new NotificationChannel(SERVICE_CHANNEL_ID, SERVICE_CHANNEL_NAME, importance);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setLightColor(Color.GREEN);
            // Shows the notification on a secure lock screen but hides its content.
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if(notificationManager != null)
                notificationManager.createNotificationChannel(mChannel);
        }
        // The fixed id 0 makes each new notification replace the one still showing.
        if(notificationManager != null)
            notificationManager.notify(0, notificationBuilder.build());
    }

    private void broadcastNewNotification() {
        // Only receivers registered with LocalBroadcastManager inside this app process get this.
        Intent intent = new Intent("new_notification");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * For example "evento" becomes 3 and opens EventSingleActivity for postId; a null result means
     * sendNotification uses no deep link.
     */
    private Intent getIntent(String postType, int postId) {
        // 0 place, 1 itinerary, 2 news, 3 event, 4 promotion, 5 beacon
        int type;
        switch (postType) {
            case "lugar":
                type = 0;
                break;
            case "itinerario":
                type = 1;
                break;
            case "noticia":
                type = 2;
                break;
            case "evento":
                type = 3;
                break;
            case "promocion":
                type = 4;
                break;
            case "beacon":
                type = 5;
                break;
            default:
                type = -1;
        }

        // Type -1 matches no case and falls through to return null.
        switch (type) {
            case 3:
                return EventSingleActivity.getCallingIntent(this, postId);
            case 2:
                return NewSingleActivity.getCallingIntent(this, postId);
            case 1:
                return ItineraryActivity.getCallingIntent(this, postId);
            case 0:
                return PlaceActivity.getCallingIntent(this, postId);
            case 5:
                return BeaconFromPushActivity.getCallingIntent(this, postId);
            case 4:
                return PromotionActivity.getCallingIntent(this, postId);
        }
        return null;
    }

}
