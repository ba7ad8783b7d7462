/*
 * Fills PurchaseActivity's dataManager field from a Provider of IDataManager. A caller builds it
 * through create and then calls injectMembers on each activity instance.
 */
package com.hd.textonphoto.ui.purchase;

import com.hd.textonphoto.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public PurchaseActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PurchaseActivity> create(Provider<IDataManager> dataManagerProvider) {
    return new PurchaseActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // Null is rejected before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether instances share one manager
    // depends on how that provider was bound.
    instance.dataManager = dataManagerProvider.get();
  }
}
