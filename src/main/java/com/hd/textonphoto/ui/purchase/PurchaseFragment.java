/*
 * One page of the purchase screen, showing an icon, a title and a description for a single offer
 * type. newInstance stores the type in the arguments bundle, and initializeViews reads it back to
 * choose the remove-ads image and texts or the pro-filter ones. Any type other than
 * TabAdapter.TYPE_REMOVE_ADS takes the pro-filter branch. Dependencies are injected through the
 * application component while the views are set up.
 */
package com.hd.textonphoto.ui.purchase;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.BaseFragment;

public class PurchaseFragment extends BaseFragment {
    /**
     * Bundle key written by newInstance and read by initializeViews.
     */
    private static final String TYPE_SCREEN = "TYPE_SCREEN";
    @BindView(R.id.ivIconPurchase)
    ImageView ivIconPurchase;
    @BindView(R.id.tvNamePurchase)
    TextView tvNamePurchase;
    @BindView(R.id.tvDesPurchase)
    TextView tvDesPurchase;
    private int typeScreen;

    /**
     * Keeping the type in the arguments means it is still there when the system recreates the
     * fragment, because a fragment's arguments are restored with it.
     */
    public static PurchaseFragment newInstance(int typeScreen){
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_SCREEN,typeScreen);
        PurchaseFragment purchaseFragment = new PurchaseFragment();
        purchaseFragment.setArguments(bundle);
        return purchaseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    @Override
    protected void initializeViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(getActivity()); // Activity chứ ko phải là fragment
        MyApplication.getInstance().getAppComponent().inject(this);
        // Relies on the fragment being built through newInstance; a fragment made with the bare
        // constructor has no arguments, so getArguments returns null here.
        typeScreen = getArguments().getInt(TYPE_SCREEN);
        if(typeScreen == TabAdapter.TYPE_REMOVE_ADS){
            ivIconPurchase.setImageDrawable(getResources().getDrawable(R.drawable.no_ads_512));
            tvNamePurchase.setText(getResources().getString(R.string.remove_ads));
            tvDesPurchase.setText(getResources().getString(R.string.remove_ads_descreption));
        }else{
            ivIconPurchase.setImageDrawable(getResources().getDrawable(R.drawable.ic_purchase_pro));
            ivIconPurchase.setColorFilter(Color.WHITE); // tint the icon white
            tvNamePurchase.setText(getResources().getString(R.string.professional_photo_filter));
            tvDesPurchase.setText(getResources().getString(R.string.filter_pro_descreption));
        }
    }

}
