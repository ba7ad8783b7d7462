/*
 * Declares the singleton-scoped Dagger component built from AppModule and DataModule. It exposes
 * the shared IDataManager, plus one inject method for each screen and for SubscriptionManager. An
 * object's injected fields stay unset until that object is passed to its matching inject method.
 */
package com.hd.textonphoto.di.component;

import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.di.module.AppModule;
import com.hd.textonphoto.di.module.DataModule;
import com.hd.textonphoto.ui.crop.CropActivity;
import com.hd.textonphoto.ui.filter.FilterActivity;
import com.hd.textonphoto.ui.home.HomeActivity;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.ui.myphoto.MyPhotoActivity;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;
import com.hd.textonphoto.ui.purchase.PurchaseFragment;
import com.hd.textonphoto.ui.share.ShareActivity;
import com.hd.textonphoto.utils.SubscriptionManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, DataModule.class})
public interface AppComponent {

    // Returns the same instance on every call within one component.
    IDataManager getDataManager();

    void inject(HomeActivity homeActivity);

    void inject(MainActivity mainActivity);

    void inject(CropActivity cropActivity);

    void inject(FilterActivity filterActivity);

    void inject(MyPhotoActivity myPhotoActivity);

    void inject(ShareActivity shareActivity);

    void inject(PurchaseActivity purchaseActivity);

    void inject(PurchaseFragment purchaseFragment);

    void inject(SubscriptionManager subscriptionManager);
}
