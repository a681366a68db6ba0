/*
 * Runs a foreground service that ranges nearby Bluetooth beacons with the AltBeacon library and
 * turns matches into event-bus messages. onCreate injects the DataManager, goes foreground, builds
 * a presenter that loads the known beacon list, adds a parser and binds to the BeaconManager. Once
 * the library calls onBeaconServiceConnect, ranging starts, and each ranging pass is both posted
 * as OnBeaconsFound and handed to the presenter. The presenter calls back onBeaconInRange for each
 * known beacon close enough, and that is re-posted as OnBeaconInRange for the other services. An
 * OnForceStopService event on the default bus stops it.
 */
package com.galtarel.calixtina.data.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.events.OnBeaconInRange;
import com.galtarel.calixtina.data.events.OnBeaconsFound;
import com.galtarel.calixtina.data.events.OnForceStopService;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.services.ServicesActivity;
import com.galtarel.calixtina.util.AndroidUtils;

import java.util.Collection;

import javax.inject.Inject;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the BeaconConsumer the library binds to, and as the view the presenter reports matches
 * to.
 */
public class BluetoothService extends Service implements BeaconConsumer, BluetoothServiceContract.View {
    private BeaconManager beaconManager;
    private Context context;
    EventBus mEventBus;
    BluetoothServicePresenter mPresenter;

    @Inject
    DataManager mDataManager;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BluetoothService.class);
    }

    /**
     * Asks the system, through AndroidUtils, whether an instance of this class is running; the
     * service keeps no running flag of its own.
     */
    public static boolean isRunning(Context context){
        return AndroidUtils.isServiceRunning(context, BluetoothService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection comes first because the presenter built just after takes mDataManager, which
        // is null until then.
        CalixtinaApp.getAppComponent().inject(this);
        showNotification();
        mPresenter = new BluetoothServicePresenter(this, mDataManager);
        mPresenter.getBeacons();
        beaconManager = BeaconManager.getInstanceForApplication(this);
        // Beacons are only reported when a registered parser recognises their advertisement, so
        // this layout is added before bind starts scanning.
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25"));
        // bind returns at once; the ranging setup waits until the library calls
        // onBeaconServiceConnect.
        beaconManager.bind(this);
        mEventBus = EventBus.getDefault();
        // The guard avoids EventBus throwing when the same subscriber is registered twice.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding releases this consumer from the beacon library, which ends its ranging
        // callbacks.
        beaconManager.unbind(this);
        stopForeground(true);
        super.onDestroy();
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onBeaconServiceConnect() {
        // Both values are 4000 ms of pause between scan cycles, so the scan rate is the same
        // whether the app is in the foreground or the background.
        beaconManager.setBackgroundBetweenScanPeriod(4000);
        beaconManager.setForegroundBetweenScanPeriod(4000);
        beaconManager.addRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // Every ranged beacon, known or not, goes out as OnBeaconsFound; only the
                // presenter call filters against the loaded list.
                EventBus.getDefault().post(new OnBeaconsFound(beacons));
                mPresenter.analyzeBeacons(beacons);
            }
        });
        try {
            // Null identifiers leave the region unconstrained, so any beacon the parser accepts is
            // ranged; the string only names the region.
            beaconManager.startRangingBeaconsInRegion(new Region("897198f7-0f43-4cda-a24a-89cbbabe7a13", null, null, null));
        } catch (RemoteException e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // redoes all setup, and the intent is not read here.
        return START_STICKY;
    }

    /**
     * Builds a notification that opens ServicesActivity and makes the service foreground with it;
     * on Android 8 and later the BLE_CALIXTINA channel is created before startForeground, because
     * a notification on a missing channel is not shown.
     */
    private void showNotification() {
        Intent notificationIntent = new Intent(this, ServicesActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), "BLE_CALIXTINA")
                .setSmallIcon(R.drawable.ic_bluetooth)
                .setContentTitle("Bluetooth activado")
                .setContentText("Pulsa para editar la configuración de Calixtina")
                .setContentIntent(pendingIntent)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("BLE_CALIXTINA", "BLE_CALIXTINA", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Notificaciones bluetooth");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        startForeground(1337, notification);
    }

    @Override
    public void onBeaconInRange(BeaconsDto beaconsDto) {
        // Re-posts each match on the default bus, where BlueWalkService and BluetoothLiveService
        // both subscribe to OnBeaconInRange.
        EventBus.getDefault().post(new OnBeaconInRange(beaconsDto));
    }

    @Subscribe
    public void onEvent(OnForceStopService event) {
        stopForeground(true);
        stopSelf();
    }
}
