// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache): the real one
// serves media through a caching proxy on loopback; this plain stand-in takes the builder's calls
// and hands back the URL it is given, so players stream it directly.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxCacheSize) {
            return this;
        }

        public Builder cacheDirectory(File cacheDirectory) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
