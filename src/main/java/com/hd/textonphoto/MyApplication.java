/*
 * Sets up application-wide state when the process starts. It stores itself for getInstance, builds
 * the Dagger component from an AppModule holding this Application and a new DataModule, then runs
 * the utility, ad and billing init calls. Callers of getInstance or getAppComponent before
 * onCreate runs get null.
 */
package com.hd.textonphoto;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.hd.textonphoto.di.component.AppComponent;
import com.hd.textonphoto.di.component.DaggerAppComponent;
import com.hd.textonphoto.di.module.AppModule;
import com.hd.textonphoto.di.module.DataModule;
import com.hd.textonphoto.utils.AdUtil.InterstitialUtils;
import com.hd.textonphoto.utils.SubscriptionManager;

public class MyApplication extends Application {

    private static MyApplication instance;

    private AppComponent appComponent;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything reached from the later init calls can already use getInstance.
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .dataModule(new DataModule())
                .build();
        Utils.init(this);
        // Counts this start; HomeActivity opens the purchase screen on the second one.
        appComponent.getDataManager().onOpen();
        InterstitialUtils.getInstance().init(this);
        SubscriptionManager.getInstance().initBillingClient(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
