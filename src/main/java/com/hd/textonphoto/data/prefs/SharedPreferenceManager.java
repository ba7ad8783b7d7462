package com.hd.textonphoto.data.prefs;

import com.kingfisher.easy_sharedpreference_library.SharedPreferencesManager;

/**
 * Preferences kept through SharedPreferencesManager, which DataModule initialises first.
 */
public class SharedPreferenceManager implements IPreferenceManager {

    private static final String KEY_PURCHASED = "KEY_PURCHASED";
    private static final String KEY_REVIEWED = "KEY_REVIEWED";
    private static final String KEY_OPEN_COUNT = "KEY_OPEN_COUNT";

    @Override
    public boolean isPurchased() {
        return SharedPreferencesManager.getInstance().getValue(KEY_PURCHASED, Boolean.class, false);
    }

    @Override
    public void savePurchased(boolean isPurchased) {
        SharedPreferencesManager.getInstance().putValue(KEY_PURCHASED, isPurchased);
    }

    @Override
    public boolean isReviewed() {
        return SharedPreferencesManager.getInstance().getValue(KEY_REVIEWED, Boolean.class, false);
    }

    @Override
    public void saveReviewed(boolean isReviewed) {
        SharedPreferencesManager.getInstance().putValue(KEY_REVIEWED, isReviewed);
    }

    @Override
    public int getOpenCount() {
        return SharedPreferencesManager.getInstance().getValue(KEY_OPEN_COUNT, Integer.class, 0);
    }

    @Override
    public void saveOpenCount(int openCount) {
        SharedPreferencesManager.getInstance().putValue(KEY_OPEN_COUNT, openCount);
    }
}
