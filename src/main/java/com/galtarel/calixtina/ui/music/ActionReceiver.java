/*
 * Handles the play/pause button of the music notification by toggling the shared media player and
 * reposting the notification to match its new state. onReceive first reapplies the saved language
 * so the notification strings come out in that language, then reads the intent's action extra;
 * only the play/pause action is handled. showNotification builds either a paused or a playing
 * notification. Both carry an action whose broadcast comes back to this receiver, so each tap
 * flips the player and redraws the same notification.
 */
package com.galtarel.calixtina.ui.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationCompat;

import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;

import java.util.Locale;

public class ActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reapply the saved language before reading any strings. Otherwise the notification text
        // follows the device locale.
        SharedPreferences pref = context.getSharedPreferences("LanguagesPreferences", Context.MODE_PRIVATE);
        // The saved language code falls back to the app config's default when none is stored.
        String lang = pref.getString("lang", AppConfig.getInstance().getDEFAULT_LANG());
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.setLocale(new Locale(lang));
        // Updating the resources object here means the strings read later in showNotification use
        // this locale.
        resources.updateConfiguration(conf, dm);

        String action = intent.getStringExtra("action");
        // Any action other than the play/pause one falls through the switch without effect.
        switch (action) {
            case "playPauseAudio":
                MediaPlayer mediaPlayer = MusicPlayerActivity.getMediaPlayer();

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                // isPlaying is read after the toggle, so the notification shows the state just
                // reached: after a pause it offers PLAY, after a start it offers PAUSE.
                showNotification(context, resources, mediaPlayer.isPlaying());
                break;

        }
    }

    private void showNotification(Context context,  Resources resources, boolean isPlaying) {
        NotificationCompat.Builder mBuilder;
        Intent toMyIntent;
        PendingIntent toMyPendingIntent;

        // Both branches build the same notification apart from the icon, the strings and the
        // action label; only these reflect the player state.
        if (!isPlaying) {

            toMyIntent = new Intent(context, ActionReceiver.class);
            toMyIntent.putExtra("action", "playPauseAudio");
            // Request code 0 with flags 0; the broadcast carries the action extra that onReceive
            // switches on.
            toMyPendingIntent = PendingIntent.getBroadcast(context, 0, toMyIntent, 0);
            // The builder's channel id matches the id of the channel created below on Android O
            // and later.
            mBuilder = new NotificationCompat.Builder(context,"Amatller");
            mBuilder.setSmallIcon(R.drawable.ic_play_arrow_white_24dp)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_launcher))
                    .setContentTitle(resources.getString(R.string.dialog_sound_title_paused))
                    .setContentText(resources.getString(R.string.dialog_sound_body_paused))
                    .setSound(null)
                    .addAction(R.drawable.ic_play_arrow_white_24dp, "PLAY", toMyPendingIntent);


            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Concerning Oreos

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second one, so every
                // redraw can repeat this step.
                NotificationChannel notificationChannel = new NotificationChannel(
                        "Amatller", "Amatller", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            if (notificationManager != null) {
                // Notification id 0 is used in both branches, so each call replaces the one
                // notification instead of adding another.
                notificationManager.notify(0,  mBuilder.build());
            }
        } else {

            // Same broadcast as in the paused branch: a tap on PAUSE returns here with the same
            // action, which toggles the player back.
            toMyIntent = new Intent(context, ActionReceiver.class);
            toMyIntent.putExtra("action", "playPauseAudio");
            toMyPendingIntent = PendingIntent.getBroadcast(context, 0, toMyIntent, 0);
            mBuilder = new NotificationCompat.Builder(context,"Amatller");
            mBuilder.setSmallIcon(R.drawable.ic_pause_white_24dp)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_launcher))
                    .setContentTitle(resources.getString(R.string.dialog_sound_title_playing))
                    .setContentText(resources.getString(R.string.dialog_sound_body_playing))
                    .setSound(null)
                    .addAction(R.drawable.ic_pause_white_24dp, "PAUSE", toMyPendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Concerning Oreos

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        "Amatller", "Amatller", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            if (notificationManager != null) {
                notificationManager.notify(0, mBuilder.build());
            }
        }
    }
}
