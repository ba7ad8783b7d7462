/*
 * Stores the purchase flag, the review flag and the open counter through the
 * SharedPreferencesManager singleton, which it fetches on every call instead of keeping a
 * reference. Reads pass false or 0 as the default value for keys that were never written.
 */
package com.hd.textonphoto.data.prefs;

import com.kingfisher.easy_sharedpreference_library.SharedPreferencesManager;

public class SharedPreferenceManager implements IPreferenceManager {

    /**
     * These strings are the stored keys; renaming one leaves values saved under the old key
     * unread.
     */
    private static final String KEY_PURCHASED = "KEY_PURCHASED";
    private static final String KEY_REVIEWED = "KEY_REVIEWED";
    private static final String KEY_OPEN_COUNT = "KEY_OPEN_COUNT";

    private static SharedPreferencesManager prefs() {
        return SharedPreferencesManager.getInstance();
    }

    @Override
    public boolean isPurchased() {
        return prefs().getValue(KEY_PURCHASED, Boolean.class, false);
    }

    @Override
    public void savePurchased(boolean isPurchased) {
        prefs().putValue(KEY_PURCHASED, isPurchased);
    }

    @Override
    public boolean isReviewed() {
        return prefs().getValue(KEY_REVIEWED, Boolean.class, false);
    }

    @Override
    public void saveReviewed(boolean isReviewed) {
        prefs().putValue(KEY_REVIEWED, isReviewed);
    }

    @Override
    public int getOpenCount() {
        return prefs().getValue(KEY_OPEN_COUNT, Integer.class, 0);
    }

    @Override
    public void saveOpenCount(int openCount) {
        prefs().putValue(KEY_OPEN_COUNT, openCount);
    }
}
