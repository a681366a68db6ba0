/*
 * A Dagger module for application-wide bindings. It keeps the CalixtinaApp passed to its
 * constructor and provides it, along with an HttpHelper, a PreferencesHelper, a DataManager and an
 * RxLocation. Each binding is marked @Singleton, so a component that applies the scope builds at
 * most one of each.
 */
package com.galtarel.calixtina.di.modules;

import android.content.SharedPreferences;

import com.patloew.rxlocation.RxLocation;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.local.CacheProviders;
import com.galtarel.calixtina.data.local.prefs.ImplPreferencesHelper;
import com.galtarel.calixtina.data.local.prefs.PreferencesHelper;
import com.galtarel.calixtina.data.remote.HttpHelper;
import com.galtarel.calixtina.data.remote.RetrofitHelper;
import com.galtarel.calixtina.data.remote.apis.CalixtinaService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private final CalixtinaApp application;

    public AppModule(CalixtinaApp application) {
        this.application = application;
    }

    @Provides
    @Singleton
    CalixtinaApp provideApplicationContext() {
        return application;
    }

    /**
     * The HttpHelper interface is backed by RetrofitHelper, which receives the API service, the
     * cache providers and the language SharedPreferences as the component supplies them.
     */
    @Provides
    @Singleton
    HttpHelper provideHttpHelper(CalixtinaService calixtinaService,
                                 CacheProviders cacheProviders,
                                 SharedPreferences langPreferences) {
        return new RetrofitHelper(calixtinaService, cacheProviders, langPreferences);
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper() {
        return new ImplPreferencesHelper();
    }

    /**
     * DataManager combines the remote helper and the preferences helper, so it can only be built
     * after both exist.
     */
    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelper httpHelper, PreferencesHelper preferencesHelper) {
        return new DataManager(httpHelper, preferencesHelper);
    }

    /**
     * Built from the stored application object, not from any activity.
     */
    @Provides
    @Singleton
    RxLocation provideRxLocation() {
        return new RxLocation(application);
    }



}
