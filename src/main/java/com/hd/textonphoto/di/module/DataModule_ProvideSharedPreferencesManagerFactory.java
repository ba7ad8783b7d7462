package com.hd.textonphoto.di.module;

import android.content.Context;

import com.hd.textonphoto.data.prefs.IPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger Factory for IPreferenceManager. get() fetches a Context and calls
 * DataModule.provideSharedPreferencesManager, which also runs the preference library's init, so
 * every direct get() repeats that init unless a caching wrapper sits in front. A null result
 * throws with the message shown.
 */
public final class DataModule_ProvideSharedPreferencesManagerFactory
    implements Factory<IPreferenceManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideSharedPreferencesManagerFactory(
      DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IPreferenceManager get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferencesManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPreferenceManager> create(
      DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideSharedPreferencesManagerFactory(module, contextProvider);
  }
}
