/*
 * Sets BluetoothService's injected DataManager field from a Provider. injectMembers takes a value
 * from the provider on each call and writes it straight into the field, which is why mDataManager
 * in BluetoothService is package-private rather than private.
 */
package com.galtarel.calixtina.data.service;

import com.galtarel.calixtina.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothService_MembersInjector implements MembersInjector<BluetoothService> {
  private final Provider<DataManager> mDataManagerProvider;

  public BluetoothService_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<BluetoothService> create(
      Provider<DataManager> mDataManagerProvider) {
    return new BluetoothService_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(BluetoothService instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(BluetoothService instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
