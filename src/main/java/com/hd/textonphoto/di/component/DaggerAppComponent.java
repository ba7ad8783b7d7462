/*
 * Implements AppComponent by wiring providers for Retrofit, RetrofitService, the network manager,
 * the Context, the preference manager, the database manager and the data manager. Each provider is
 * wrapped in DoubleCheck, so its object is created on the first get and the same instance is
 * returned after that. This is what gives the component its singleton scope. The Builder collects
 * the two modules and the private constructor runs initialize once. getDataManager and every
 * non-empty inject method read from provideDataManagerProvider, so all of them share one data
 * manager.
 */
package com.hd.textonphoto.di.component;

import android.content.Context;

import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.data.db.IDatabaseManager;
import com.hd.textonphoto.data.network.INetworkManager;
import com.hd.textonphoto.data.network.RetrofitService;
import com.hd.textonphoto.data.prefs.IPreferenceManager;
import com.hd.textonphoto.di.module.AppModule;
import com.hd.textonphoto.di.module.AppModule_ProvideContextFactory;
import com.hd.textonphoto.di.module.DataModule;
import com.hd.textonphoto.di.module.DataModule_ProvideApiManagerFactory;
import com.hd.textonphoto.di.module.DataModule_ProvideDBManagerFactory;
import com.hd.textonphoto.di.module.DataModule_ProvideDataManagerFactory;
import com.hd.textonphoto.di.module.DataModule_ProvideRetrofitFactory;
import com.hd.textonphoto.di.module.DataModule_ProvideRetrofitServiceFactory;
import com.hd.textonphoto.di.module.DataModule_ProvideSharedPreferencesManagerFactory;
import com.hd.textonphoto.ui.crop.CropActivity;
import com.hd.textonphoto.ui.crop.CropActivity_MembersInjector;
import com.hd.textonphoto.ui.filter.FilterActivity;
import com.hd.textonphoto.ui.filter.FilterActivity_MembersInjector;
import com.hd.textonphoto.ui.home.HomeActivity;
import com.hd.textonphoto.ui.home.HomeActivity_MembersInjector;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.ui.main.MainActivity_MembersInjector;
import com.hd.textonphoto.ui.myphoto.MyPhotoActivity;
import com.hd.textonphoto.ui.myphoto.MyPhotoActivity_MembersInjector;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;
import com.hd.textonphoto.ui.purchase.PurchaseActivity_MembersInjector;
import com.hd.textonphoto.ui.purchase.PurchaseFragment;
import com.hd.textonphoto.ui.share.ShareActivity;
import com.hd.textonphoto.ui.share.ShareActivity_MembersInjector;
import com.hd.textonphoto.utils.SubscriptionManager;
import com.hd.textonphoto.utils.SubscriptionManager_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The provider fields are assigned once, in initialize, and never reassigned.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  private Provider<INetworkManager> provideApiManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<IPreferenceManager> provideSharedPreferencesManagerProvider;

  private Provider<IDatabaseManager> provideDBManagerProvider;

  private Provider<IDataManager> provideDataManagerProvider;

  private DaggerAppComponent(AppModule appModuleParam, DataModule dataModuleParam) {
    initialize(appModuleParam, dataModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order, because each factory receives the provider fields
   * it needs at creation time; a dependency assigned later would be passed as null. Retrofit feeds
   * RetrofitService, which feeds the network manager; Context feeds the preference and database
   * managers; those three feed the data manager.
   */
  private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam) {
    this.provideRetrofitProvider =
        DoubleCheck.provider(DataModule_ProvideRetrofitFactory.create(dataModuleParam));
    this.provideRetrofitServiceProvider =
        DoubleCheck.provider(
            DataModule_ProvideRetrofitServiceFactory.create(dataModuleParam, provideRetrofitProvider));
    this.provideApiManagerProvider =
        DoubleCheck.provider(
            DataModule_ProvideApiManagerFactory.create(dataModuleParam, provideRetrofitServiceProvider));
    // The Context is the one held by AppModule, which MyApplication sets to the Application
    // itself.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    this.provideSharedPreferencesManagerProvider =
        DoubleCheck.provider(
            DataModule_ProvideSharedPreferencesManagerFactory.create(
                dataModuleParam, provideContextProvider));
    this.provideDBManagerProvider =
        DoubleCheck.provider(
            DataModule_ProvideDBManagerFactory.create(dataModuleParam, provideContextProvider));
    // No object is created here: DoubleCheck calls the factory only on the first get, which
    // MyApplication triggers in onCreate through getDataManager.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            DataModule_ProvideDataManagerFactory.create(
                dataModuleParam,
                provideApiManagerProvider,
                provideSharedPreferencesManagerProvider,
                provideDBManagerProvider));
  }

  @Override
  public IDataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    // Hands the shared data-manager provider to the activity's members injector, which sets the
    // activity's injected fields from it; the inject methods below follow the same pattern.
    HomeActivity_MembersInjector.create(provideDataManagerProvider).injectMembers(homeActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    MainActivity_MembersInjector.create(provideDataManagerProvider).injectMembers(mainActivity);
  }

  @Override
  public void inject(CropActivity cropActivity) {
    CropActivity_MembersInjector.create(provideDataManagerProvider).injectMembers(cropActivity);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    FilterActivity_MembersInjector.create(provideDataManagerProvider).injectMembers(filterActivity);
  }

  @Override
  public void inject(MyPhotoActivity myPhotoActivity) {
    MyPhotoActivity_MembersInjector.create(provideDataManagerProvider).injectMembers(myPhotoActivity);
  }

  @Override
  public void inject(ShareActivity shareActivity) {
    ShareActivity_MembersInjector.create(provideDataManagerProvider).injectMembers(shareActivity);
  }

  @Override
  public void inject(PurchaseActivity purchaseActivity) {
    PurchaseActivity_MembersInjector.create(provideDataManagerProvider)
        .injectMembers(purchaseActivity);
  }

  @Override
  public void inject(PurchaseFragment purchaseFragment) {
  }

  @Override
  public void inject(SubscriptionManager subscriptionManager) {
    // SubscriptionManager goes through the same provider, so it shares one data-manager instance
    // with the screens.
    SubscriptionManager_MembersInjector.create(provideDataManagerProvider)
        .injectMembers(subscriptionManager);
  }

  /**
   * Collects the modules for build. Each setter rejects null through Preconditions.checkNotNull
   * and returns the builder, so calls can be chained.
   */
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public AppComponent build() {
      // AppModule has no default, since only the caller can supply its Context; build throws an
      // IllegalStateException when appModule was never set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // A DataModule is created here when none was supplied, so the dataModule call in
      // MyApplication is optional.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new DaggerAppComponent(appModule, dataModule);
    }
  }
}
