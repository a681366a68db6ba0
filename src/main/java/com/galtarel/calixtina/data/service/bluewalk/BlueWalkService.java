/*
 * Keeps the set of known beacons seen within the last ten seconds and publishes it whenever it is
 * recomputed. Each OnBeaconInRange event from BluetoothService stamps its beacon with the current
 * time, drops entries not refreshed for over ten seconds and posts OnBeaconsNearChange with the
 * beacons that remain. There is no timer, so the set is only pruned and re-posted when a new
 * in-range event arrives. OnForceStopService stops the service.
 */
package com.galtarel.calixtina.data.service.bluewalk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.galtarel.calixtina.data.events.OnBeaconInRange;
import com.galtarel.calixtina.data.events.OnBeaconsNearChange;
import com.galtarel.calixtina.data.events.OnForceStopService;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class BlueWalkService extends Service {

    EventBus mEventBus;
    /**
     * Maps each beacon to when it was last reported in range; an equal BeaconsDto key is
     * overwritten rather than added again.
     */
    HashMap<BeaconsDto, Long> mBeaconsInRange = new HashMap<>();

    private final static int FORGET_TIME_MS = 10 * 1000;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BlueWalkService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mEventBus = EventBus.getDefault();
        Timber.i("BluetoothLiveService oncreate");
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus.isRegistered(this))
            mEventBus.unregister(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Recibida una notificacion la almaceno con la hora de deteccion
    @Subscribe
    public void onEvent(OnBeaconInRange event) {
        // The new entry is stamped first, so its own difference is about zero and it survives the
        // pass below.
        mBeaconsInRange.put(event.getBeaconsDto(), System.currentTimeMillis());
        // cada vez que entro, doy una vuelta de comprobación de beacons a borrar de la lista (10secs)
        Set<BeaconsDto> keysToRemove = new HashSet<>();
        // Keys are collected and removed afterwards because removing from the HashMap while
        // iterating its entry set would throw ConcurrentModificationException. Example: a beacon
        // last seen at 0 ms is dropped by an event at 12000 ms, since 12000 > 10000.
        for (Map.Entry<BeaconsDto, Long> entry : mBeaconsInRange.entrySet()) {
            long diff = System.currentTimeMillis() - entry.getValue();
            if (diff > FORGET_TIME_MS) {
                keysToRemove.add(entry.getKey());
            }
        }
        for (BeaconsDto key : keysToRemove) {
            mBeaconsInRange.remove(key);
        }
        // Subscribers receive the keys left after pruning, including the beacon just added.
        EventBus.getDefault().post(new OnBeaconsNearChange(mBeaconsInRange.keySet()));
    }

    @Subscribe
    public void onEvent(OnForceStopService event) {
        stopForeground(true);
        stopSelf();
    }
}
