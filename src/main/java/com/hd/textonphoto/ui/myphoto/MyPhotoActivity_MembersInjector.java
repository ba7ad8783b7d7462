/*
 * Sets MyPhotoActivity.dataManager from a Provider of IDataManager. injectMembers rejects a null
 * activity and then assigns the provider's value, while the static injectDataManager assigns it
 * without the null check; create only wraps the provider.
 */
package com.hd.textonphoto.ui.myphoto;

import com.hd.textonphoto.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPhotoActivity_MembersInjector implements MembersInjector<MyPhotoActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public MyPhotoActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyPhotoActivity> create(Provider<IDataManager> dataManagerProvider) {
    return new MyPhotoActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyPhotoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, and whether it returns the same instance depends on how
    // the provider is bound.
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(MyPhotoActivity instance,
      Provider<IDataManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
