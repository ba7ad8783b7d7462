/*
 * Adapts DataModule.provideRetrofit to Dagger's Factory: each get calls the module and rejects a
 * null Retrofit with a NullPointerException. Creating the object only once comes from the
 * component's DoubleCheck wrapper, not from this class.
 */
package com.hd.textonphoto.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DataModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final DataModule module;

  public DataModule_ProvideRetrofitFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(DataModule module) {
    return new DataModule_ProvideRetrofitFactory(module);
  }
}
