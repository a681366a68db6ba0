package com.galtarel.calixtina.entry;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/** The network, which the device can lose. */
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
}
