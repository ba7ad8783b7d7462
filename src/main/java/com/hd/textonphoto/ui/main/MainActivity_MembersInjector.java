/*
 * Fills MainActivity's dataManager field from a Provider. create wraps the provider, and every
 * injectMembers call asks it for a value again, so sharing depends on how the provider is scoped.
 */
package com.hd.textonphoto.ui.main;

import com.hd.textonphoto.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public MainActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<IDataManager> dataManagerProvider) {
    return new MainActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
