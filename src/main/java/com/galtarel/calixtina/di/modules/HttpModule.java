/*
 * Supplies the app's network and storage objects to Dagger. A Retrofit.Builder, an
 * OkHttpClient.Builder and a client configured with fixed timeouts feed a Retrofit bound to
 * CalixtinaService.HOST, and CalixtinaService is created from that Retrofit. It also supplies a
 * file-backed RxCache for CacheProviders and the language SharedPreferences. Every provider is
 * marked @Singleton, and the Context passed in at construction serves the preferences and cache
 * methods.
 */
package com.galtarel.calixtina.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtarel.calixtina.data.local.CacheProviders;
import com.galtarel.calixtina.data.remote.apis.CalixtinaService;
import com.galtarel.calixtina.di.qualifier.VigoUrl;

import dagger.Provides;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class HttpModule {

    /**
     * Kept for the module's lifetime and used only to open the preferences file and to find
     * getFilesDir() for the cache.
     */
    private Context mContext;

    public HttpModule(Context context) {
        this.mContext = context;
    }

    //SERVICE PROVIDES

    @Provides
    @Singleton
    CalixtinaService provideVigoService(@VigoUrl Retrofit retrofit) {
        return retrofit.create(CalixtinaService.class);
    }

    //PROVIDES

    @Provides
    @Singleton
    SharedPreferences provideLangPreferences() {
        // AboutFragment opens the same file name, so both read the same stored "lang" value.
        return mContext.getSharedPreferences("LanguagesPreferences", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @VigoUrl
    @Provides
    @Singleton
    Retrofit provideVigoRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return createRetrofit(builder, okHttpClient, CalixtinaService.HOST);
    }

    @Provides
    @Singleton
    CacheProviders provideCacheProviders() {
        // Writes cached data as JSON through Gson into the app's private files directory; using()
        // returns an implementation of the CacheProviders interface.
        return new RxCache.Builder()
                .persistence(mContext.getFilesDir(), new GsonSpeaker())
                .using(CacheProviders.class);
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {

        // A connection gets 10 s to open, and reads and writes each get 20 s.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);

        builder.retryOnConnectionFailure(true);

        return builder.build();
    }

    /**
     * Only provideVigoRetrofit calls this; it configures the injected builder in place. The
     * RxJava2 adapter lets service methods return Rx types, and Gson converts request and response
     * bodies.
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient httpClient, String host) {
        return builder
                .baseUrl(host)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
