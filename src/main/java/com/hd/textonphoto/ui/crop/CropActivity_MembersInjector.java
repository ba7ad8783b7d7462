/*
 * Fills CropActivity's dataManager field from a Provider. create wraps the provider, and each
 * injectMembers call asks it for one value and assigns it, rejecting a null activity. CropActivity
 * gets its injection through the app component in initialize.
 */
package com.hd.textonphoto.ui.crop;

import com.hd.textonphoto.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropActivity_MembersInjector implements MembersInjector<CropActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public CropActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CropActivity> create(
      Provider<IDataManager> dataManagerProvider) {
    return new CropActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CropActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(CropActivity instance,
      Provider<IDataManager> dataManagerProvider) {
    // Unlike injectMembers, this static form doesn't check instance for null.
    instance.dataManager = dataManagerProvider.get();
  }
}
