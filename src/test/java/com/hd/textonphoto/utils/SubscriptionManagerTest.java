package com.hd.textonphoto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.TestStore;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.data.IDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagerTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestStore.clear();
    }

    @Test
    public void listsSubscriptionsByPrice() {
        shadowOf(Looper.getMainLooper()).idle();
        List<SkuDetails> list = SubscriptionManager.getInstance().getSkuDetailsList();
        assertEquals(4, list.size());
        for (int i = 1; i < list.size(); i++) {
            assertTrue(list.get(i - 1).getPriceAmountMicros() < list.get(i).getPriceAmountMicros());
        }
    }

    @Test
    public void onlyPurchasedStateMakesPaidAndIsAcknowledged() {
        IDataManager dataManager = app.getAppComponent().getDataManager();
        Purchase pending = TestStore.own("sub_textonphoto_1.0_3m", Purchase.PurchaseState.PENDING);
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dataManager.isPurchased());
        assertFalse(pending.isAcknowledged());

        Purchase bought = TestStore.own("sub_textonphoto_1.0_1y", Purchase.PurchaseState.PURCHASED);
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dataManager.isPurchased());
        assertTrue(bought.isAcknowledged());

        // a flow that reports only a pending purchase leaves the user unpaid
        TestStore.deliver(pending);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dataManager.isPurchased());
    }
}
