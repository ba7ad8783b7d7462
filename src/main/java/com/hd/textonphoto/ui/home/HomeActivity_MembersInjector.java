/*
 * Sets HomeActivity's injected dataManager field from a Provider. injectMembers rejects a null
 * activity with a NullPointerException, while the static injectDataManager makes the same
 * assignment without that check.
 */
package com.hd.textonphoto.ui.home;

import com.hd.textonphoto.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public HomeActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<IDataManager> dataManagerProvider) {
    return new HomeActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one instance depends on the
    // provider's scope.
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(HomeActivity instance,
      Provider<IDataManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
