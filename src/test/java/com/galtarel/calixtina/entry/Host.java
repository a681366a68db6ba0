package com.galtarel.calixtina.entry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.galtarel.calixtina.AppRun;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/** The parts Android plays on the entry screens' paths that Robolectric leaves out. */
final class Host {

    private Host() {
    }

    private static final ProxySelector ONLINE = ProxySelector.getDefault();

    /** The device loses its network: every connection the app opens from now on fails. */
    static void offline() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    static void online() {
        ProxySelector.setDefault(ONLINE);
    }

    /**
     * Waits for the next started activity and starts it with its intent as Android hands it over:
     * written to a Parcel and read back, as it crosses to the system and back.
     */
    static <T extends Activity> T next() {
        Intent[] next = new Intent[1];
        AppRun.idleUntil("the next screen", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Parcel parcel = Parcel.obtain();
        next[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return AppRun.launch(delivered);
    }
}
