/*
 * Dagger Factory for IDataManager. get() resolves the network, preference and database providers
 * and passes the three results, in that order, to DataModule.provideDataManager. The providers are
 * queried only inside get(), never in the constructor, so building the factory creates no
 * dependency.
 */
package com.hd.textonphoto.di.module;

import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.data.db.IDatabaseManager;
import com.hd.textonphoto.data.network.INetworkManager;
import com.hd.textonphoto.data.prefs.IPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDataManagerFactory implements Factory<IDataManager> {
  private final DataModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  private final Provider<IDatabaseManager> databaseManagerProvider;

  public DataModule_ProvideDataManagerFactory(
      DataModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<IDatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public IDataManager get() {
    // Java evaluates arguments left to right, so a network manager not yet built (and the Retrofit
    // behind it) is created before the preference provider runs its library init. A null from the
    // module throws instead of being returned.
    return Preconditions.checkNotNull(
        module.provideDataManager(
            networkManagerProvider.get(), preferenceManagerProvider.get(), databaseManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDataManager> create(
      DataModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<IDatabaseManager> databaseManagerProvider) {
    return new DataModule_ProvideDataManagerFactory(
        module, networkManagerProvider, preferenceManagerProvider, databaseManagerProvider);
  }
}
