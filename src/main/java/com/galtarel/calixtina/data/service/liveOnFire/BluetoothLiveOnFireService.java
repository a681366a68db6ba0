/*
 * Runs as an Android service that listens on the default EventBus for beacon-in-range events and
 * reposts a push event only when the beacon's custom id differs from the last one pushed. Repeated
 * sightings of the same beacon therefore produce one push. It registers with the bus in onCreate
 * and unregisters in onDestroy, and a force-stop event ends the service through that same
 * teardown. Binding is not offered, because onBind returns null.
 */
package com.galtarel.calixtina.data.service.liveOnFire;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.galtarel.calixtina.data.events.OnBeaconInRange;
import com.galtarel.calixtina.data.events.OnBeaconPushOnFire;
import com.galtarel.calixtina.data.events.OnForceStopService;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.util.AndroidUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class BluetoothLiveOnFireService extends Service
{

	/**
	 * Holds the last beacon reposted. It stays null until the first in-range event, and later
	 * events are compared to it by custom id. For example, sightings A, A, B, A yield three
	 * pushes: A, then B, then A.
	 */
	BeaconsDto lastBeaconPushedOnFire;
	EventBus mEventBus;


	public static Intent getStartIntent(Context context)
	{
		return new Intent(context, BluetoothLiveOnFireService.class);
	}

	public static boolean isRunning(Context context)
	{
		return AndroidUtils.isServiceRunning(context, BluetoothLiveOnFireService.class);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		mEventBus = EventBus.getDefault();
		Timber.i("BluetoothLiveOnFireService oncreate");
		// EventBus throws if the same subscriber registers twice, so registration is guarded.
		if (!mEventBus.isRegistered(this)) {
			mEventBus.register(this);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Timber.i("BluetoothLiveOnFireService ondestroy");
		if (mEventBus.isRegistered(this)) {
			mEventBus.unregister(this);
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Subscribe
	public void onEvent(OnBeaconInRange event)
	{
		if (lastBeaconPushedOnFire == null) {
			lastBeaconPushedOnFire = event.getBeaconsDto();
			EventBus.getDefault().post(new OnBeaconPushOnFire(event.getBeaconsDto()));
		} else {
			// Only the custom id is compared, so a beacon with the same id but other changed
			// fields is not pushed again.
			if (!event.getBeaconsDto().getCustomId().equals(lastBeaconPushedOnFire.getCustomId())) {
				lastBeaconPushedOnFire = event.getBeaconsDto();
				EventBus.getDefault().post(new OnBeaconPushOnFire(event.getBeaconsDto()));
			}
		}
	}

	@Subscribe
	public void onEvent(OnForceStopService event)
	{
		// Removes the foreground notification and then stops the service, which leads to onDestroy
		// unregistering from the bus.
		stopForeground(true);
		stopSelf();
	}

}
