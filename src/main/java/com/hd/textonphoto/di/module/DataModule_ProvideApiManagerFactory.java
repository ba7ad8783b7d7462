/*
 * Dagger Factory for INetworkManager. Each get() takes a RetrofitService from its provider, passes
 * it to DataModule.provideApiManager, and throws a NullPointerException with the message shown if
 * the result is null. get() calls the module on every call, so keeping a single instance is up to
 * whatever wraps this factory.
 */
package com.hd.textonphoto.di.module;

import com.hd.textonphoto.data.network.INetworkManager;
import com.hd.textonphoto.data.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideApiManagerFactory implements Factory<INetworkManager> {
  private final DataModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public DataModule_ProvideApiManagerFactory(
      DataModule module, Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public INetworkManager get() {
    return Preconditions.checkNotNull(
        module.provideApiManager(retrofitServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INetworkManager> create(
      DataModule module, Provider<RetrofitService> retrofitServiceProvider) {
    return new DataModule_ProvideApiManagerFactory(module, retrofitServiceProvider);
  }
}
