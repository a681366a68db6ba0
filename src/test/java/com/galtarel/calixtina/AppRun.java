package com.galtarel.calixtina;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.ConfigImpl;
import com.galtarel.calixtina.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Runs the app as its host would under Robolectric: the content server stand-in on this machine,
 * activities started as the app asks, the main looper turned while the app waits for the server,
 * and each screen reached printed with the texts it shows.
 */
public final class AppRun {

    private static final long TIMEOUT_MS = 60000;

    private AppRun() {
    }

    /**
     * Starts the content server stand-in once for the JVM, from the system class loader, so that
     * every Robolectric sandbox talks to the same server.
     */
    public static void startServer() {
        try {
            Class.forName("wpstub.WpServer", true, ClassLoader.getSystemClassLoader())
                    .getMethod("start").invoke(null);
        } catch (InvocationTargetException e) {
            // Port 443 is taken when another JVM of this build already serves the stand-in.
            if (!(e.getCause() instanceof BindException)) {
                throw new IllegalStateException(e.getCause());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The content server stand-in's site data, which a test may change while it runs. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> site() {
        try {
            Field data = Class.forName("wpstub.WpServer", true, ClassLoader.getSystemClassLoader()).getDeclaredField("sData");
            data.setAccessible(true);
            return (Map<String, Object>) data.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the server and makes the app's process state that of a fresh start: the settings of
     * ConfigImpl, a new app component, and only this test's application on the event bus.
     */
    public static void reset() {
        startServer();
        config(builder -> { });
        CalixtinaApp.appComponent = null;
        EventBus bus = EventBus.getDefault();
        for (Object subscriber : SUBSCRIBERS) {
            if (bus.isRegistered(subscriber)) {
                bus.unregister(subscriber);
            }
        }
        SUBSCRIBERS.clear();
        SUBSCRIBERS.add(CalixtinaApp.getInstance());
        // ButterKnife lets a tap through once the main looper has run its re-enable post; the
        // looper of an earlier test is cleared before it runs.
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final List<Object> SUBSCRIBERS = new ArrayList<>();

    /**
     * Replaces the app's settings with ConfigImpl's, changed by the test: this is how a run turns on
     * a switch that ConfigImpl leaves off.
     */
    public static void config(Consumer<ConfigBuilder> changes) {
        forgetConfig();
        new ConfigImpl().createConfig();
        AppConfig current = AppConfig.getInstance();
        ConfigBuilder builder = new ConfigBuilder()
                .setDOMAIN(current.getDOMAIN())
                .setDEFAULT_LANG(current.getDEFAULT_LANG())
                .setLANGUAGES(current.getLANGUAGES());
        for (java.lang.reflect.Method getter : AppConfig.class.getMethods()) {
            if (getter.getName().startsWith("is") && getter.getReturnType() == boolean.class) {
                try {
                    ConfigBuilder.class.getMethod("set" + getter.getName().substring(2), boolean.class)
                            .invoke(builder, getter.invoke(current));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        changes.accept(builder);
        forgetConfig();
        builder.createConfig();
    }

    private static void forgetConfig() {
        try {
            Field instance = AppConfig.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The threads of the loading animations' timers (java.util.Timer) running now. */
    public static Set<Thread> loadingTimers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /** The loading timers started since before that still run after a second's grace to end. */
    public static Set<Thread> loadingTimersSince(Set<Thread> before) {
        Set<Thread> started = loadingTimers();
        started.removeAll(before);
        for (Thread thread : started) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        started.removeIf(thread -> !thread.isAlive());
        return started;
    }

    /** Turns the main looper, with its clock, until the condition holds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity the intent names, and prints it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            print(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the app to start its next activity, then starts it as Android would: with its
     * intent written to a Parcel and read back, as it crosses to the system and back.
     */
    public static <T extends Activity> T next() {
        Intent[] next = new Intent[1];
        idleUntil("the next screen", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Parcel parcel = Parcel.obtain();
        next[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return launch(delivered);
    }

    /** Waits until the screen shows the text. */
    public static void waitFor(Activity activity, String text) {
        idleUntil(text, () -> texts(activity).contains(text));
    }

    /**
     * Starts the main screen (location granted), opens its drawer and taps the item: the screen it
     * opens.
     */
    public static <T extends Activity> T fromDrawer(String item) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View drawer = openDrawer(launch(MainActivity.getCallingIntent(RuntimeEnvironment.getApplication())));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(drawer, item);
        return next();
    }

    /** The home header's slider pager, or null before the sliders have loaded. */
    public static ViewPager slider(Activity main) {
        ViewGroup slider = main.findViewById(R.id.slider);
        return slider == null ? null : (ViewPager) slider.getChildAt(0);
    }

    /** Taps the main screen's menu button and waits for the drawer to open: its panel. */
    public static View openDrawer(MainActivity main) {
        main.findViewById(R.id.ic_menu).performClick();
        DrawerLayout layout = (DrawerLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        idleUntil("the drawer to open", () -> layout.isDrawerOpen(GravityCompat.START));
        return layout.getChildAt(1);
    }

    /** The texts that the activity's visible views show, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts that the visible views inside root (a panel, a dialog) show, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** Taps the visible view that shows the text, as a user would: its nearest clickable ancestor. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view that shows the text inside root (a panel, a dialog), as tap(Activity, String). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no visible \"" + text + "\"");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view inside root that shows the text. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Trimmed: HTML paragraphs end in blank lines.
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (!text.isEmpty()) {
            texts.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Prints the screen: the activity, its fragments and the texts it shows. */
    public static void print(Activity activity) {
        StringBuilder line = new StringBuilder("[screen] ").append(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                line.append(" > ").append(fragment.getClass().getSimpleName());
            }
        }
        System.out.println(line.append(' ').append(texts(activity)));
    }
}
