/*
 * Fills FilterActivity's dataManager field from a Provider. create wraps the provider, and each
 * injectMembers call asks the provider again, so whether instances are shared depends on the
 * provider's scope.
 */
package com.hd.textonphoto.ui.filter;

import com.hd.textonphoto.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public FilterActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FilterActivity> create(Provider<IDataManager> dataManagerProvider) {
    return new FilterActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
