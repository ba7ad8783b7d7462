/*
 * Declares reads and writes for the stored purchase flag, review flag and open counter.
 */
package com.hd.textonphoto.data.prefs;

public interface IPreferenceManager {

    boolean isPurchased();

    void savePurchased(boolean isPurchased);

    boolean isReviewed();

    void saveReviewed(boolean isReviewed);

    int getOpenCount();

    void saveOpenCount(int openCount);
}
