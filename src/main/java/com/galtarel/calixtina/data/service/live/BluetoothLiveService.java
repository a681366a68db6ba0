/*
 * Turns in-range beacons into a single alert per beacon: an event when the app is open, or a
 * system notification when it is in the background. When a beacon is first alerted, it is marked
 * in SharedPreferences under its major-minor key and timed in a map. Further events for it are
 * ignored until a repeating ten-second timer finds the alert older than two minutes and clears the
 * mark. Beacons whose custom id the preferences helper reports as saved are never alerted, and the
 * marks are wiped in onCreate.
 */
package com.galtarel.calixtina.data.service.live;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.events.OnBeaconInRange;
import com.galtarel.calixtina.data.events.OnBeaconLiveNotify;
import com.galtarel.calixtina.data.events.OnForceStopService;
import com.galtarel.calixtina.data.local.prefs.ImplPreferencesHelper;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.image.ImageActivity;
import com.galtarel.calixtina.ui.music.MusicPlayerActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.ruleta.RuletaActivity;
import com.galtarel.calixtina.ui.scratch.ScratchActivity;
import com.galtarel.calixtina.ui.treasure.TreasureActivity;
import com.galtarel.calixtina.ui.video.VideoYoutubeActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;
import com.galtarel.calixtina.util.AndroidUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static com.galtarel.calixtina.data.model.dtos.BeaconsDto.TYPE.AUDIO;
import static com.galtarel.calixtina.data.model.dtos.BeaconsDto.TYPE.IMAGE;
import static com.galtarel.calixtina.data.model.dtos.BeaconsDto.TYPE.RASCA;
import static com.galtarel.calixtina.data.model.dtos.BeaconsDto.TYPE.RULETA;
import static com.galtarel.calixtina.data.model.dtos.BeaconsDto.TYPE.TREASURE;
import static com.galtarel.calixtina.data.model.dtos.BeaconsDto.TYPE.URL;
import static com.galtarel.calixtina.data.model.dtos.BeaconsDto.TYPE.VIDEO;

public class BluetoothLiveService extends Service {

    EventBus mEventBus;
    /**
     * Holds the time each beacon was alerted; the timer reads it to decide when that beacon's
     * SharedPreferences mark is cleared.
     */
    HashMap<BeaconsDto, Long> mBeaconsNotified = new HashMap<>();
    CountDownTimer countDownTimer;
    NotificationManager notificationManager;

    /**
     * 120000 ms; since the timer finishes every 10 s, a beacon becomes alertable again between
     * about 2:00 and 2:10 after its alert.
     */
    private final static int TIME_TO_NOTIFY_AGAIN = 2 * 60 * 1000;
    ImplPreferencesHelper preferencesHelper = new ImplPreferencesHelper();
    SharedPreferences sharedPreferences;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BluetoothLiveService.class);
    }

    public static boolean isRunning(Context context) {
        return AndroidUtils.isServiceRunning(context, BluetoothLiveService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mEventBus = EventBus.getDefault();
        this.notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
        sharedPreferences = getBaseContext().getSharedPreferences("CALIXTINA_LIVE", Context.MODE_PRIVATE);
        // Clearing here means marks left from an earlier run never block alerts in this one.
        sharedPreferences.edit().clear().apply();
        checkNotifications();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (mEventBus.isRegistered(this))
            mEventBus.unregister(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Recibida una notificacion, si no se ha notificado ya, la almaceno y la notifico
    @Subscribe
    public void onEvent(OnBeaconInRange event) {
        // The key is major and minor as decimal text joined by "-". Example: major 12, minor 3
        // gives "12-3".
        String key = "" + event.getBeaconsDto().getMajor() + "-" + event.getBeaconsDto().getMinor();
        // Either check drops the event silently; the saved check uses the custom id, while the
        // mark uses major and minor.
        if (sharedPreferences.getBoolean(key, Boolean.FALSE) || preferencesHelper.isBeaconSaved(event.getBeaconsDto().getCustomId())) {
            return;
        } else {
            // The mark and the time are recorded before the alert path is chosen, so both paths
            // count as notified.
            sharedPreferences.edit().putBoolean(key, true).apply();
            mBeaconsNotified.put(event.getBeaconsDto(), System.currentTimeMillis());
            // In the foreground the app receives OnBeaconLiveNotify and shows the content itself;
            // otherwise a system notification is built.
            if (!isAppIsInBackground(this)) {
                EventBus.getDefault().post(new OnBeaconLiveNotify(event.getBeaconsDto()));
            } else
                showNotification(event.getBeaconsDto());
        }
    }

    public void checkNotifications() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        // A ten-second countdown whose onTick does nothing; onFinish does the pruning and restarts
        // the same timer, forming a loop that runs until onDestroy cancels it.
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // cada vez que termina, doy una vuelta de comprobación de beacons a borrar de la lista
                Set<BeaconsDto> keysToRemove = new HashSet<>();
                for (Map.Entry<BeaconsDto, Long> entry : mBeaconsNotified.entrySet()) {
                    long diff = System.currentTimeMillis() - entry.getValue();
                    // Example: an entry exactly 120000 ms old is kept, since the test is strictly
                    // greater, and one 125000 ms old is cleared.
                    if (diff > TIME_TO_NOTIFY_AGAIN) {
                        keysToRemove.add(entry.getKey());
                    }
                }
                for (BeaconsDto beacon : keysToRemove) {
                    // The key must be built exactly as in onEvent, or the flag cleared would not
                    // be the one that blocks the beacon.
                    String key = "" + beacon.getMajor() + "-" + beacon.getMinor();
                    // Writing false has the same effect as removing the key, because onEvent reads
                    // it with a false default.
                    sharedPreferences.edit().putBoolean(key, false).apply();
                    mBeaconsNotified.remove(beacon);
                }
                countDownTimer.start();
            }
        };
        countDownTimer.start();
    }

    @Subscribe
    public void onEvent(OnForceStopService event) {
        stopForeground(true);
        stopSelf();
    }

    /**
     * Defaults to true and only becomes false when a process at foreground importance lists this
     * app's package, so an empty process list counts as background.
     */
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo runningProcess : am.getRunningAppProcesses()) {
            if (runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : runningProcess.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    public void showNotification(BeaconsDto beaconsDto) {
        String channel_name = getString(R.string.channel_notifications_beacons);
        String channel_id = "external_notifications_beacons";
        // Below Android 8 no channel is created, so this value is only used from Android 8 on.
        int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_NONE;
        // notificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 the channel's own settings govern sound and vibration, so the
            // builder's sound and vibrate values take effect only on older versions.
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, channel_name, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The vibrate array alternates wait and buzz times, so these nine 500 ms values give four
        // half-second buzzes after an initial half-second wait.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channel_id)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(beaconsDto.getTitle())
                .setContentText(beaconsDto.getDescription())
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500});
        // Crea el back stack
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Each type check below may set the intent; a PLACE beacon without a place, or a type not
        // listed, leaves it null, and the notification then has no tap action.
        Intent resultIntent = null;
        if (beaconsDto.hasPlace() && beaconsDto.getType() == BeaconsDto.TYPE.PLACE)
            resultIntent = PlaceActivity.getCallingIntent(this, beaconsDto.getPlaceId());
        if (beaconsDto.getType() == AUDIO)
            resultIntent = MusicPlayerActivity.getCallingIntent(this
                    , beaconsDto.getAudioTitle()
                    , beaconsDto.getAudioDescription()
                    , beaconsDto.getAudioUrl()
                    , beaconsDto.getAudioImageUrl()
                    , beaconsDto.getAudioImageUrl());
        if (beaconsDto.getType() == VIDEO)
            resultIntent = VideoYoutubeActivity.getCallingIntent(this, beaconsDto.getVideoUrl(),
                    beaconsDto.getVideoTitle(),
                    beaconsDto.getVideoDescription());
        if (beaconsDto.getType() == IMAGE)
            resultIntent = ImageActivity.getStartIntent(this, beaconsDto.getImageFromImageType(), beaconsDto.getDescritionFromImageType());
        if (beaconsDto.getType() == URL)
            resultIntent = WebviewActivity.getCallingIntent(this, beaconsDto.getWebsiteFromTypeUrl());
        if (beaconsDto.getType() == TREASURE)
            resultIntent = TreasureActivity.getCallingIntent(this, beaconsDto.getCustomId(), beaconsDto.getTitle(), beaconsDto.getGift());
        // Gift and code reach ScratchActivity as one string split by a newline, so gift Coffee and
        // code X1 arrive as Coffee, a line break, then X1.
        if (beaconsDto.getType() == RASCA)
            resultIntent = ScratchActivity.getCallingIntent(this, beaconsDto.getCustomId(), beaconsDto.getRascaImageUrl(), beaconsDto.getTitle(), (beaconsDto.getRascaGift() + "\n" + beaconsDto.getRascaCode()));
        if (beaconsDto.getType() == RULETA)
            resultIntent = RuletaActivity.getCallingIntent(this, beaconsDto.getLink());
        // Only addNextIntent is used, so the back stack holds just the chosen activity.
        if (resultIntent != null) {
            // Agrego el intent al back stack
            stackBuilder.addNextIntent(resultIntent);
            // The request code is the notification id, so each shown notification keeps its own
            // PendingIntent; FLAG_UPDATE_CURRENT gives the one it replaces the newest extras.
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            beaconsDto.getMinor(),
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            mBuilder.setContentIntent(resultPendingIntent);

        }
        // The minor is the notification id, so a later alert for any beacon with the same minor
        // replaces this notification instead of adding another.
        notificationManager.notify(beaconsDto.getMinor(), mBuilder.build());

    }
}
