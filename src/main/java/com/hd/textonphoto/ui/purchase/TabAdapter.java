/*
 * Supplies the two pages of the purchase pager, each a PurchaseFragment built for one offer type.
 * Position 0 gives the pro-filter offer and position 1 the remove-ads offer. Any other position
 * falls back to the pro-filter offer.
 */
package com.hd.textonphoto.ui.purchase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabAdapter extends FragmentPagerAdapter {
    /**
     * Type codes passed to PurchaseFragment.newInstance and compared in its initializeViews.
     */
    public static int TYPE_REMOVE_ADS = 0;
    public static int TYPE_FILTER_PRO = 1;
    /**
     * Page count reported to the pager; getItem maps only positions 0 and 1.
     */
    private int NUM_PAGE = 2;

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return NUM_PAGE;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return PurchaseFragment.newInstance(TYPE_FILTER_PRO);
            case 1:
                return PurchaseFragment.newInstance(TYPE_REMOVE_ADS);
        }
        return PurchaseFragment.newInstance(TYPE_FILTER_PRO);
    }

}
