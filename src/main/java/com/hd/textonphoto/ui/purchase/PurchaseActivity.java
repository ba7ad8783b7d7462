/*
 * Shows the subscription screen: a tab pager on top and a horizontal list of store products below,
 * filled from the SkuDetails list that SubscriptionManager holds. Event-bus messages drive it
 * after start: "UPDATE_SKU_LIST" rebuilds the list once the store has answered, and
 * "UPDATE_PURCHASE" closes the screen if the data manager now reports a purchase. Tapping
 * subscribe hands the product selected in the adapter to SubscriptionManager.
 */
package com.hd.textonphoto.ui.purchase;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.utils.MessageEvent;
import com.hd.textonphoto.utils.SubscriptionManager;

import java.util.List;

import javax.inject.Inject;

public class PurchaseActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rvPurchase)
    RecyclerView rvPurchase;
    @Inject
    IDataManager dataManager;
    PurchaseAdapter adapter;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Injection has to run before any event reaches onMessageEvent, which reads dataManager.
        MyApplication.getInstance().getAppComponent().inject(this);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        rvPurchase.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        initSkuList();
    }

    /** Waits for the store: the default selection depends on the count. */
    private void initSkuList() {
        // This stays null until the store's product details have arrived, so the first call may
        // build nothing.
        List<SkuDetails> list = SubscriptionManager.getInstance().getSkuDetailsList();
        if (list != null) {
            // Each call builds a new adapter, so the selection made in the old one is lost.
            adapter = new PurchaseAdapter(this, list);
            rvPurchase.setAdapter(adapter);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        // The base class gets the event first.
        super.onMessageEvent(messageEvent);
        if (messageEvent.action.equals("UPDATE_SKU_LIST")) {
            initSkuList();
        } else if (messageEvent.action.equals("UPDATE_PURCHASE") && dataManager.isPurchased()) {
            finish();
        }
    }

    @OnClick({R.id.ivClosePurchase, R.id.tvSubscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClosePurchase:
                finish();
                break;
            case R.id.tvSubscribe:
                // The adapter is null before the product list arrives, so a tap then does nothing.
                if (adapter != null && adapter.getCurrentSkuDetail() != null) {
                    SubscriptionManager.getInstance().subcription(this, adapter.getCurrentSkuDetail());
                }
                break;
        }
    }
}
