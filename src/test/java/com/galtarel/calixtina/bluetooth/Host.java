package com.galtarel.calixtina.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galtarel.calixtina.AppRun;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.distance.ModelSpecificDistanceCalculator;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The device's part in the Bluetooth jobs: a phone with Bluetooth LE and location granted, the
 * system running (and listing) the services the app starts, the radio handing each scan cycle's
 * ranged beacons to the app's notifiers, and the user's taps.
 */
final class Host {

    private static final Map<String, Service> RUNNING = new LinkedHashMap<>();

    private Host() {
    }

    /** A fresh process on a phone with Bluetooth LE and the location permission granted. */
    static Application phone() {
        stopAll();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ReflectionHelpers.setStaticField(BeaconManager.class, "sInstance", null);
        // What the library's scan job sets when the system runs it.
        Beacon.setDistanceCalculator(new ModelSpecificDistanceCalculator(app, null));
        return app;
    }

    /** Creates the services the app started, destroys those stopped, and lists the running ones. */
    static void services() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (!RUNNING.containsKey(name)) {
                try {
                    Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
                    RUNNING.put(name, Robolectric.buildService(type, intent).create().get());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            RUNNING.get(name).onStartCommand(intent, 0, 1);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            stop(intent.getComponent().getClassName());
        }
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (String name : new ArrayList<>(RUNNING.keySet())) {
            if (shadowOf(RUNNING.get(name)).isStoppedBySelf()) {
                stop(name);
            } else {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(app, name);
                infos.add(info);
            }
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    static boolean running(Class<? extends Service> type) {
        return RUNNING.containsKey(type.getName());
    }

    private static void stop(String name) {
        Service service = RUNNING.remove(name);
        if (service != null) {
            service.onDestroy();
        }
    }

    static void stopAll() {
        new ArrayList<>(RUNNING.keySet()).forEach(Host::stop);
    }

    /** Runs the steps on a device's terms: an exception that reaches the main thread's handler ends the app. */
    static void crashOnUncaught(Runnable steps) {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        try {
            steps.run();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
    }

    /** A beacon of the server's major 100; rssi -59 puts it at about one metre. */
    static Beacon beacon(int minor, int rssi) {
        return new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2("100")
                .setId3("" + minor).setRssi(rssi).setTxPower(-59).build();
    }

    /** One scan cycle of the radio: these beacons, handed to every ranging notifier. */
    static void range(Beacon... beacons) {
        BeaconManager manager = BeaconManager.getInstanceForApplication(RuntimeEnvironment.getApplication());
        for (RangeNotifier notifier : new ArrayList<>(manager.getRangingNotifiers())) {
            for (Region region : new ArrayList<>(manager.getRangedRegions())) {
                notifier.didRangeBeaconsInRegion(new ArrayList<>(Arrays.asList(beacons)), region);
            }
        }
        services();
    }

    /** The user's answer to the location permission the activity asked for last. */
    static void answerLocation(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        services();
    }

    /** Taps the switch in the row that shows this text. */
    static void toggle(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        View toggle;
        while ((toggle = find(row, v -> v instanceof SwitchCompat)) == null) {
            row = (View) row.getParent();
        }
        toggle.performClick();
        services();
    }

    /** Taps the view that shows this text, or its nearest clickable parent. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        services();
    }

    static View find(View root, String text) {
        return AppRun.find(root, text);
    }

    private static View find(View view, Predicate<View> what) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (what.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
