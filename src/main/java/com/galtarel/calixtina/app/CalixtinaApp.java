/*
 * Application subclass that sets up config, fonts and Firebase messaging at process start. It then
 * registers itself on the default EventBus, so events switch the Bluetooth scanning services on
 * and off and turn beacon events into alerts or screens on whichever activity is currently
 * resumed. Media URLs go through an HttpProxyCacheServer that is created on first use, with a
 * cache size that depends on the device. The Dagger AppComponent is also built lazily from the
 * static instance, so getInstance and getAppComponent depend on onCreate having run first.
 */
package com.galtarel.calixtina.app;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.ConfigImpl;
import com.galtarel.calixtina.data.events.OnBeaconLiveNotify;
import com.galtarel.calixtina.data.events.OnBeaconPushOnFire;
import com.galtarel.calixtina.data.events.OnStartLiveService;
import com.galtarel.calixtina.data.events.OnStartLiveServiceOnFire;
import com.galtarel.calixtina.data.events.OnSwitchButtonServiceEvent;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.data.service.BluetoothService;
import com.galtarel.calixtina.data.service.live.BluetoothLiveService;
import com.galtarel.calixtina.data.service.liveOnFire.BluetoothLiveOnFireService;
import com.galtarel.calixtina.di.components.AppComponent;
import com.galtarel.calixtina.di.components.DaggerAppComponent;
import com.galtarel.calixtina.di.modules.AppModule;
import com.galtarel.calixtina.di.modules.HttpModule;
import com.galtarel.calixtina.ui.image.ImageActivity;
import com.galtarel.calixtina.ui.music.MusicPlayerActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.ruleta.RuletaActivity;
import com.galtarel.calixtina.ui.scratch.ScratchActivity;
import com.galtarel.calixtina.ui.treasure.TreasureActivity;
import com.galtarel.calixtina.ui.video.VideoYoutubeActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;
import com.galtarel.calixtina.util.AlerterUtil;
import com.tapadoo.alerter.Alerter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class CalixtinaApp extends Application {
    /**
     * Built on the first getAppComponent call and reused for the rest of the process.
     */
    public static AppComponent appComponent;
    /**
     * Stays null until the first getProxyUrl call creates it through newProxy.
     */
    private HttpProxyCacheServer proxy;
    /**
     * The three Intents from the last start calls; the stop handlers pass them to stopService, and
     * they are null until a start has happened in this process.
     */
    private Intent mIntentService;
    private Intent mIntentServiceLive;
    private Intent mIntentServiceLiveOnFire;
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static CalixtinaApp instance;
    //Bus
    private EventBus mEventBus;
    /**
     * The product 1024*1024*1024 is computed as an int (1073741824, which fits) and stored as a
     * long, so later products such as 40 * GIGA are done in long arithmetic and do not overflow.
     */
    private static long GIGA = 1024 * 1024 * 1024;
    /**
     * Created on the first addActivity; being a HashSet, adding the same activity twice keeps a
     * single entry.
     */
    private Set<Activity> allActivities;
    public static synchronized CalixtinaApp getInstance() {
        return instance;
    }

    /**
     * Casts the application context to this class, so ctx must belong to this application; the
     * proxy server is created here on first use.
     */
    public static String getProxyUrl(Context ctx, String url) {
        CalixtinaApp application = (CalixtinaApp) ctx.getApplicationContext();
        if (application.proxy == null) {
            application.proxy = application.newProxy();
        }
        String result = application.proxy.getProxyUrl(url);
        Timber.d("getProxyURL "+url+" -> "+result);
        return result;
    }

    private HttpProxyCacheServer newProxy() {
        // A guide phone gets 40 * 1073741824 = 42949672960 bytes of cache; any other device gets
        // 1073741824 bytes.
        long maxSize = (isGuidePhone() ? 40 * GIGA : 1 * GIGA);
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(maxSize)
                .cacheDirectory(getCacheDir())
                .build();
    }

    /**
     * True only when BRAND and DEVICE are both non-null and, lower-cased, equal one fixed pair;
     * the null checks run first so toLowerCase is never called on null.
     */
    public static boolean isGuidePhone() {
        return (android.os.Build.BRAND != null && android.os.Build.DEVICE != null && android.os.Build.BRAND.toLowerCase().equals("motorola") && android.os.Build.DEVICE.toLowerCase().equals("ocean"));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the init calls so that anything they trigger can already
        // reach getInstance.
        instance = this;
            initConfig();
            initCalligraphy();
            initTimber();
        setFirebase();
        // Registering last means the @Subscribe handlers below receive events only after setup has
        // finished.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    public void addActivity(Activity act){
        if(allActivities==null) allActivities = new HashSet<>();
            allActivities.add(act);
    }

    public void removeActivity(Activity act){
        if(allActivities!=null)
            allActivities.remove(act);
    }

    public static AppComponent getAppComponent() {
        if (appComponent == null) {
            // Both modules are given the static instance, so calling this before onCreate would
            // build them with null.
            appComponent = DaggerAppComponent.builder().appModule(new AppModule(instance)).httpModule(new HttpModule(instance)).build();
        }
        return appComponent;
    }

    private void initTimber() {
    }

    private void initCalligraphy() {
        // Makes OpenSans the default font for inflated text, read from the fontPath attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/OpenSans.ttf")
                .setFontAttrId(R.attr.fontPath)
                .disableCustomViewInflation()
                .build());
    }

    /**
     * Both branches turn the adapter on if it is off, but only when the service is not already
     * running is it started. A missing adapter or missing Bluetooth feature shows a toast instead,
     * and any exception is logged and swallowed.
     */
    public void startServiceBluetooth() {
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!BluetoothService.isRunning(getApplicationContext())) {
                if (mBluetoothAdapter != null && getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        // enable() only asks for the radio to turn on; the service below is
                        // started without waiting for it to finish.
                        mBluetoothAdapter.enable();
                    }
                    mIntentService = BluetoothService.getStartIntent(this);
                    startService(mIntentService);
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.dialog_content_no_blluetooth,
                            Toast.LENGTH_LONG).show();
                }
            } else {
                if (mBluetoothAdapter != null && getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        mBluetoothAdapter.enable();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.dialog_content_no_blluetooth,
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void startLiveService() {
        mIntentServiceLive = BluetoothLiveService.getStartIntent(this);
        startService(mIntentServiceLive);
    }

    public void startLiveServiceOnFire() {
        mIntentServiceLiveOnFire = BluetoothLiveOnFireService.getStartIntent(this);
        startService(mIntentServiceLiveOnFire);
    }

    @Subscribe
    public void onSwitchBlueetooth(OnSwitchButtonServiceEvent onSwitchButtonServiceEvent) {
        // When disabling, the service is stopped both with the saved Intent and with a fresh
        // explicit Intent, so it is also stopped when mIntentService is still null because this
        // process never started it.
        if (onSwitchButtonServiceEvent.isEnable()) {
            startServiceBluetooth();
        } else {
            if (mIntentService != null)
                stopService(mIntentService);
            stopService(new Intent(this, BluetoothService.class));
        }
    }

    @Subscribe
    public void onStartLiveService(OnStartLiveService onStartLiveService) {
        if (onStartLiveService.isEnable()) {
            if(!BluetoothLiveService.isRunning(getApplicationContext())) {
                startLiveService();
            }else{
                // When the live service is already running, an enable event clears the
                // CALIXTINA_LIVE preferences instead of starting a second time.
                SharedPreferences sharedPreferences = getBaseContext().getSharedPreferences("CALIXTINA_LIVE",        Context.MODE_PRIVATE);
                sharedPreferences.edit().clear().apply();
            }
        } else {
            // Unlike the Bluetooth handler, both stop calls sit inside the null check, so nothing
            // is stopped unless this process started the live service.
            if (mIntentServiceLive != null) {
                stopService(mIntentServiceLive);
                stopService(new Intent(this, BluetoothLiveService.class));
            }
        }
    }

    @Subscribe
    public void onStartLiveServiceOnFire(OnStartLiveServiceOnFire onStartLiveServiceOnFire) {
        // Same start and stop rules as the live service, but nothing is cleared when the service
        // is already running.
        if (onStartLiveServiceOnFire.isEnable()) {
            if(!BluetoothLiveOnFireService.isRunning(getApplicationContext())) {
                startLiveServiceOnFire();
            }
        } else {
            if (mIntentServiceLiveOnFire != null) {
                stopService(mIntentServiceLiveOnFire);
                stopService(new Intent(this, BluetoothLiveOnFireService.class));
            }
        }
    }

    @Subscribe
    public void onNotifyBeacon(OnBeaconLiveNotify onBeaconLiveNotify) {
        // Any alert already showing is cleared before the new beacon alert; if no resumed activity
        // is found, the event is dropped.
        Activity activity = getActivity();
        if (activity != null) {
            Alerter.clearCurrent(activity);
            AlerterUtil.notifyBeacon(activity,onBeaconLiveNotify.getBeaconsDto());
        }
    }

    @Subscribe
    public void onPushBeaconOnFire(OnBeaconPushOnFire onBeaconPushOnFire) {
        // Picks a target screen from the beacon type, and PLACE also needs hasPlace(). Since
        // getType is compared against a different constant in each branch, at most one branch
        // matches. For RASCA the text is gift, newline, code: a gift "Coffee" and code "AB12" give
        // "Coffee\nAB12".
        Activity activity = getActivity();
        if (activity != null) {
            BeaconsDto beaconsDto = onBeaconPushOnFire.getBeaconsDto();
            if(beaconsDto.hasPlace() && beaconsDto.getType() == BeaconsDto.TYPE.PLACE)
                activity.startActivity(PlaceActivity.getCallingIntent(activity, beaconsDto.getPlaceId()));
            if(beaconsDto.getType() == BeaconsDto.TYPE.AUDIO)
                activity.startActivity(MusicPlayerActivity.getCallingIntent(activity, beaconsDto.getAudioTitle(), beaconsDto.getAudioDescription(), beaconsDto.getAudioUrl(), beaconsDto.getAudioImageUrl(), beaconsDto.getAudioImageUrl()));
            if(beaconsDto.getType() == BeaconsDto.TYPE.VIDEO)
                activity.startActivity(VideoYoutubeActivity.getCallingIntent(activity, beaconsDto.getVideoUrl(), beaconsDto.getVideoTitle(), beaconsDto.getVideoDescription()));
            if(beaconsDto.getType() == BeaconsDto.TYPE.IMAGE)
                activity.startActivity(ImageActivity.getStartIntent(activity, beaconsDto.getImageFromImageType(), beaconsDto.getDescritionFromImageType()));
            if(beaconsDto.getType() == BeaconsDto.TYPE.URL)
                activity.startActivity(WebviewActivity.getCallingIntent(activity,  beaconsDto.getWebsiteFromTypeUrl()));
            if(beaconsDto.getType() == BeaconsDto.TYPE.TREASURE)
                activity.startActivity(TreasureActivity.getCallingIntent(activity, beaconsDto.getCustomId(), beaconsDto.getTitle(), beaconsDto.getGift()));
            if(beaconsDto.getType() == BeaconsDto.TYPE.RASCA)
                activity.startActivity(ScratchActivity.getCallingIntent(activity, beaconsDto.getCustomId(), beaconsDto.getRascaImageUrl(), beaconsDto.getTitle(), beaconsDto.getRascaGift() + "\n" + beaconsDto.getRascaCode()));
            if(beaconsDto.getType() == BeaconsDto.TYPE.RULETA)
                activity.startActivity(RuletaActivity.getCallingIntent(activity, beaconsDto.getLink()));
        }
    }

    /**
     * Reads the mActivities map from the framework's ActivityThread by reflection and returns the
     * activity of the first record whose paused flag is false. With several unpaused records, the
     * one chosen follows the map's iteration order. It returns null when the map is null or every
     * record is paused.
     */
    public static Activity getActivity() {
        Class activityThreadClass = null;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Object activityThread = null;
        try {
            // currentActivityThread is static, so it is invoked with a null receiver.
            activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        Field activitiesField = null;
        try {
            activitiesField = activityThreadClass.getDeclaredField("mActivities");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // setAccessible is needed because mActivities is a private framework field.
        activitiesField.setAccessible(true);
        Map activities = null;
        try {
            activities = (Map) activitiesField.get(activityThread);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (activities == null) return null;
        for (Object activityRecord : activities.values()) {
            Class activityRecordClass = activityRecord.getClass();
            Field pausedField = null;
            try {
                pausedField = activityRecordClass.getDeclaredField("paused");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            pausedField.setAccessible(true);
            try {
                // A record whose paused flag is false belongs to an activity in the foreground,
                // which is the one alerts and new screens are started from.
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void setFirebase() {
        // Firebase is initialized explicitly before the messaging topic subscription and the
        // instance ID request that follow.
        FirebaseApp.initializeApp(getApplicationContext());
        FirebaseMessaging.getInstance().subscribeToTopic("wprecipenotification");
        // The instance ID is fetched asynchronously, and the listener runs only when the request
        // succeeds.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                    }
                });
    }

    private void initConfig(){
        // A new ConfigImpl is created on each call and is not kept after createConfig.
        new ConfigImpl().createConfig();
    }
}
