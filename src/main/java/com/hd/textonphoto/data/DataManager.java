package com.hd.textonphoto.data;

import com.hd.textonphoto.data.db.IDatabaseManager;
import com.hd.textonphoto.data.network.INetworkManager;
import com.hd.textonphoto.data.prefs.IPreferenceManager;

public class DataManager implements IDataManager {

    private final INetworkManager networkManager;
    private final IPreferenceManager preferenceManager;
    private final IDatabaseManager databaseManager;
    private Config configLocal;

    public DataManager(INetworkManager networkManager, IPreferenceManager preferenceManager,
            IDatabaseManager databaseManager) {
        this.networkManager = networkManager;
        this.preferenceManager = preferenceManager;
        this.databaseManager = databaseManager;
    }

    @Override
    public boolean isPurchased() {
        return preferenceManager.isPurchased();
    }

    @Override
    public void savePurchased(boolean isPurchased) {
        preferenceManager.savePurchased(isPurchased);
    }

    @Override
    public boolean isReviewed() {
        return preferenceManager.isReviewed();
    }

    @Override
    public void saveReviewed(boolean isReviewed) {
        preferenceManager.saveReviewed(isReviewed);
    }

    @Override
    public int getOpenCount() {
        return preferenceManager.getOpenCount();
    }

    @Override
    public void onOpen() {
        preferenceManager.saveOpenCount(preferenceManager.getOpenCount() + 1);
    }

    /**
     * The local config is read once from the settings shipped with the app.
     */
    @Override
    public Config getConfigLocal() {
        if (configLocal == null) {
            configLocal = Config.load();
        }
        return configLocal;
    }
}
