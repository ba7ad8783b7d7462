/*
 * Dagger Factory for IDatabaseManager. Each get() asks the Context provider for a context, passes
 * it to DataModule.provideDBManager, and returns the result, throwing if it is null. create() is a
 * static shortcut for the constructor, and both keep the module and provider for later get()
 * calls.
 */
package com.hd.textonphoto.di.module;

import android.content.Context;

import com.hd.textonphoto.data.db.IDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDBManagerFactory implements Factory<IDatabaseManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideDBManagerFactory(
      DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IDatabaseManager get() {
    return Preconditions.checkNotNull(
        module.provideDBManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDatabaseManager> create(
      DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideDBManagerFactory(module, contextProvider);
  }
}
