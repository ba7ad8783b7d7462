/*
 * Adapts DataModule.provideRetrofitService to Dagger's Factory. Each get first takes a Retrofit
 * from the injected provider, passes it to the module and rejects a null service with a
 * NullPointerException.
 */
package com.hd.textonphoto.di.module;

import com.hd.textonphoto.data.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideRetrofitServiceFactory implements Factory<RetrofitService> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideRetrofitServiceFactory(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitService get() {
    // In the component the Retrofit provider is a DoubleCheck, so every service built here gets
    // the same Retrofit; this factory is wrapped as well, so get runs once.
    return Preconditions.checkNotNull(
        module.provideRetrofitService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitService> create(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideRetrofitServiceFactory(module, retrofitProvider);
  }
}
