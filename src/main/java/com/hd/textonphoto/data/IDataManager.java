/*
 * Declares the purchase, review, open-count and local Config operations that screens use.
 */
package com.hd.textonphoto.data;

public interface IDataManager {

    boolean isPurchased();

    void savePurchased(boolean isPurchased);

    boolean isReviewed();

    void saveReviewed(boolean isReviewed);

    int getOpenCount();

    void onOpen();

    Config getConfigLocal();
}
