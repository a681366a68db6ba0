/*
 * Builds and holds the application-wide object graph: a Builder collects an AppModule and an
 * HttpModule, the constructor wires one memoizing provider per binding, and the accessors and
 * inject pull finished objects from those providers. Nothing is built when the component is
 * created. The first get() on a provider builds its object and, through the providers it was
 * given, every dependency beneath it; later calls return that same instance. DataManager sits at
 * the top of the chain, built from HttpHelper and PreferencesHelper, and HttpHelper is built from
 * the CalixtinaService, CacheProviders and SharedPreferences that HttpModule supplies.
 */
package com.galtarel.calixtina.di.components;

import android.content.SharedPreferences;

import com.patloew.rxlocation.RxLocation;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.local.CacheProviders;
import com.galtarel.calixtina.data.local.prefs.PreferencesHelper;
import com.galtarel.calixtina.data.remote.HttpHelper;
import com.galtarel.calixtina.data.remote.apis.CalixtinaService;
import com.galtarel.calixtina.data.service.BluetoothService;
import com.galtarel.calixtina.data.service.BluetoothService_MembersInjector;
import com.galtarel.calixtina.di.modules.AppModule;
import com.galtarel.calixtina.di.modules.AppModule_ProvideApplicationContextFactory;
import com.galtarel.calixtina.di.modules.AppModule_ProvideDataManagerFactory;
import com.galtarel.calixtina.di.modules.AppModule_ProvideHttpHelperFactory;
import com.galtarel.calixtina.di.modules.AppModule_ProvidePreferencesHelperFactory;
import com.galtarel.calixtina.di.modules.AppModule_ProvideRxLocationFactory;
import com.galtarel.calixtina.di.modules.HttpModule;
import com.galtarel.calixtina.di.modules.HttpModule_ProvideCacheProvidersFactory;
import com.galtarel.calixtina.di.modules.HttpModule_ProvideClientFactory;
import com.galtarel.calixtina.di.modules.HttpModule_ProvideLangPreferencesFactory;
import com.galtarel.calixtina.di.modules.HttpModule_ProvideOkHttpBuilderFactory;
import com.galtarel.calixtina.di.modules.HttpModule_ProvideRetrofitBuilderFactory;
import com.galtarel.calixtina.di.modules.HttpModule_ProvideVigoRetrofitFactory;
import com.galtarel.calixtina.di.modules.HttpModule_ProvideVigoServiceFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field wraps its factory in DoubleCheck, so it yields one shared instance for the life of
   * this component. Every field is assigned once in initialize and never replaced.
   */
  private Provider<CalixtinaApp> provideApplicationContextProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideVigoRetrofitProvider;

  private Provider<CalixtinaService> provideVigoServiceProvider;

  private Provider<CacheProviders> provideCacheProvidersProvider;

  private Provider<SharedPreferences> provideLangPreferencesProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private Provider<RxLocation> provideRxLocationProvider;

  /**
   * Private, so instances only come from Builder.build, which has already checked that both
   * modules are set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider fields passed to create at the moment
   * it runs, so a provider must be assigned before any line that passes it on. For example, moving
   * the provideClientProvider assignment below provideVigoRetrofitProvider would hand that factory
   * a null provider, and it would fail on its first get().
   */
  private void initialize(final Builder builder) {
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
    // The client factory is given the memoized OkHttpClient.Builder provider, and the Retrofit
    // factory below receives this memoized client provider, so each of them gets the same object
    // every time it asks.
    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(
                builder.httpModule, provideOkHttpBuilderProvider));
    this.provideVigoRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideVigoRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideVigoServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideVigoServiceFactory.create(
                builder.httpModule, provideVigoRetrofitProvider));
    this.provideCacheProvidersProvider =
        DoubleCheck.provider(HttpModule_ProvideCacheProvidersFactory.create(builder.httpModule));
    this.provideLangPreferencesProvider =
        DoubleCheck.provider(
            HttpModule_ProvideLangPreferencesFactory.create(builder.httpModule));
    // HttpHelper depends on three providers from HttpModule. The first get() on it triggers the
    // whole service chain down to the OkHttp builder, and also the cache providers and the
    // language preferences.
    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(
                builder.appModule,
                provideVigoServiceProvider,
                provideCacheProvidersProvider,
                provideLangPreferencesProvider));
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferencesHelperFactory.create(builder.appModule));
    // getDataManager and inject share this provider, so the Bluetooth service and every other
    // caller see the same DataManager.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule, provideHttpHelperProvider, providePreferencesHelperProvider));
    this.provideRxLocationProvider =
        DoubleCheck.provider(AppModule_ProvideRxLocationFactory.create(builder.appModule));
  }

  /**
   * Each accessor only calls get() on a memoized provider, so repeated calls return the same
   * object. The first call may build a whole dependency chain.
   */
  @Override
  public CalixtinaApp getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public HttpHelper httpHelper() {
    return provideHttpHelperProvider.get();
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    return providePreferencesHelperProvider.get();
  }

  @Override
  public RxLocation rxLocation() {
    return provideRxLocationProvider.get();
  }

  /**
   * Fills only the service's mDataManager member. Calling it again on the same service reassigns
   * the same singleton DataManager.
   */
  @Override
  public void inject(BluetoothService bluetoothService) {
    injectBluetoothService(bluetoothService);
  }

  private BluetoothService injectBluetoothService(BluetoothService instance) {
    BluetoothService_MembersInjector.injectMDataManager(
        instance, provideDataManagerProvider.get());
    return instance;
  }

  /**
   * Both modules are mandatory. The setters reject null at once, and build throws an
   * IllegalStateException naming the class of any module that was never set.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        throw new IllegalStateException(HttpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
