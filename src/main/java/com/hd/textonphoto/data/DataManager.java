/*
 * Implements IDataManager by passing the purchase, review and open-count reads and writes straight
 * to the preference manager. It also keeps the Config built by Config.load once it has been asked
 * for.
 */
package com.hd.textonphoto.data;

import com.hd.textonphoto.data.db.IDatabaseManager;
import com.hd.textonphoto.data.network.INetworkManager;
import com.hd.textonphoto.data.prefs.IPreferenceManager;

public class DataManager implements IDataManager {

    private final IPreferenceManager preferenceManager;
    private Config configLocal;

    public DataManager(INetworkManager networkManager, IPreferenceManager preferenceManager,
            IDatabaseManager databaseManager) {
        this.preferenceManager = preferenceManager;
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
        // A read followed by a write of the stored count: from the stored default of 0, the first
        // call saves 1 and the second saves 2.
        preferenceManager.saveOpenCount(preferenceManager.getOpenCount() + 1);
    }

    @Override
    public Config getConfigLocal() {
        // Loaded on the first call only; later calls return the same Config, so settings changed
        // afterwards are not seen through this instance.
        if (configLocal == null) {
            configLocal = Config.load();
        }
        return configLocal;
    }
}
