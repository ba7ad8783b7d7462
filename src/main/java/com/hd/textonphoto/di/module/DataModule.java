/*
 * Dagger module that builds the data layer as singletons. A Retrofit instance with a 15-second
 * OkHttp client feeds RetrofitService, which feeds NetworkManager, while a preference manager and
 * a database manager are built alongside, and all three go into DataManager. Dagger orders these
 * calls from the method parameters, so a provider runs only once the objects it takes exist, and
 * @Singleton keeps one of each per component.
 */
package com.hd.textonphoto.di.module;

import android.content.Context;

import com.hd.textonphoto.data.DataManager;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.data.db.DatabaseManager;
import com.hd.textonphoto.data.db.IDatabaseManager;
import com.hd.textonphoto.data.network.INetworkManager;
import com.hd.textonphoto.data.network.NetworkManager;
import com.hd.textonphoto.data.network.RetrofitService;
import com.hd.textonphoto.data.prefs.IPreferenceManager;
import com.hd.textonphoto.data.prefs.SharedPreferenceManager;
import com.hd.textonphoto.utils.Decrypt;
import com.kingfisher.easy_sharedpreference_library.SharedPreferencesManager;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class DataModule {

    @Provides
    @Singleton
    public INetworkManager provideApiManager(RetrofitService retrofitService) {
        return new NetworkManager(retrofitService);
    }

    @Provides
    @Singleton
    public IDatabaseManager provideDBManager(Context context) {
        return new DatabaseManager();
    }

    @Provides
    @Singleton
    public IDataManager provideDataManager(INetworkManager apiManager, IPreferenceManager preferenceManager, IDatabaseManager databaseManager) {
        return new DataManager(apiManager, preferenceManager, databaseManager);
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Read and connect timeouts are 15 seconds each, so a stalled request ends in a timeout
        // error instead of waiting indefinitely.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().readTimeout(15, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS);

        // The base URL comes from Decrypt.decrypt when Retrofit is built; the RxJava2 adapter lets
        // service methods return Rx types, and Gson converts the JSON bodies.
        return new Retrofit.Builder()
                .baseUrl(Decrypt.decrypt("=8QpMA/e/FQzALv2swL3c4iD4v2cIYKY9eyTnItazptN/ua"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }

    @Provides
    @Singleton
    public RetrofitService provideRetrofitService(Retrofit retrofit) {
        // Retrofit builds the RetrofitService implementation from the annotated interface, so this
        // depends on provideRetrofit having run first.
        return retrofit.create(RetrofitService.class);
    }

    @Provides
    @Singleton
    public IPreferenceManager provideSharedPreferencesManager(Context context) {
        // init easy_sharedpreference_libray
        SharedPreferencesManager.init(context, true);
        return new SharedPreferenceManager();
    }

}
