/*
 * Acts as the singleton-scoped root component built from AppModule and HttpModule. It exposes the
 * data manager, the preferences and HTTP helpers, the location client and the application so that
 * dependent components can use them, and it injects the Bluetooth service.
 */
package com.galtarel.calixtina.di.components;

import com.patloew.rxlocation.RxLocation;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.local.prefs.PreferencesHelper;
import com.galtarel.calixtina.data.remote.HttpHelper;
import com.galtarel.calixtina.data.service.BluetoothService;
import com.galtarel.calixtina.di.modules.AppModule;
import com.galtarel.calixtina.di.modules.HttpModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    DataManager getDataManager();

    PreferencesHelper preferencesHelper();

    HttpHelper httpHelper();

    RxLocation rxLocation();

    void inject(BluetoothService service);

    CalixtinaApp getContext();

}
