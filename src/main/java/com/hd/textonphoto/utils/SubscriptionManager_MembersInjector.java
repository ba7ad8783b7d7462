/*
 * Fills SubscriptionManager's dataManager field from an IDataManager provider. injectMembers
 * rejects a null target and then assigns the provider's value, while injectDataManager assigns it
 * without that check.
 */
package com.hd.textonphoto.utils;

import com.hd.textonphoto.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionManager_MembersInjector implements MembersInjector<SubscriptionManager> {
  private final Provider<IDataManager> dataManagerProvider;

  public SubscriptionManager_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SubscriptionManager> create(
      Provider<IDataManager> dataManagerProvider) {
    return new SubscriptionManager_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SubscriptionManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on how the
    // provider is bound.
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(SubscriptionManager instance, Provider<IDataManager> dataManager) {
    instance.dataManager = dataManager.get();
  }
}
