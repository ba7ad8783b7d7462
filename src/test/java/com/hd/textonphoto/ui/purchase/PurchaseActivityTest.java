package com.hd.textonphoto.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestStore;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.crop.CropActivity;
import com.hd.textonphoto.ui.home.HomeActivity;
import com.hd.textonphoto.ui.myphoto.MyPhotoActivity;
import com.hd.textonphoto.ui.share.ShareActivity;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.CommonUtil;
import com.hd.textonphoto.utils.SubscriptionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @After
    public void tearDown() {
        idle(); // lets ButterKnife's click debounce reset
        TestStore.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Home, gallery, crop and share, as a user has them open; the share screen shows a saved PNG. */
    static List<ActivityController<? extends Activity>> openScreens() throws Exception {
        File file = new File(AppConstant.FOLDER_PATH, "saved.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        screens.add(Robolectric.buildActivity(HomeActivity.class).setup());
        screens.add(Robolectric.buildActivity(MyPhotoActivity.class).setup());
        screens.add(Robolectric.buildActivity(CropActivity.class).setup());
        Intent share = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("file", file);
        screens.add(Robolectric.buildActivity(ShareActivity.class, share).setup());
        // taps of earlier tests may lie ahead of this test's clock: move past their double-tap window
        while (CommonUtil.isDoubleClick()) SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 600_000);
        idle();
        return screens;
    }

    static View premiumButton(Activity screen) {
        View home = screen.findViewById(R.id.llGoPremium);
        return home != null ? home : screen.findViewById(R.id.ivGoPremium);
    }

    @Test
    public void premiumButtonsOpenOfferAndSubscribeEndsUnpaid() throws Exception {
        List<ActivityController<? extends Activity>> screens = openScreens();
        Intent intent = null;
        for (ActivityController<? extends Activity> screen : screens) {
            premiumButton(screen.get()).performClick();
            idle();
            intent = shadowOf(screen.get()).getNextStartedActivity();
            assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        }

        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class, intent).setup();
        PurchaseActivity purchase = controller.get();
        idle();
        assertEquals(2, purchase.viewPager.getAdapter().getCount());
        assertEquals("Professional Photo Filter", text(purchase.viewPager.getChildAt(0), R.id.tvNamePurchase));
        purchase.viewPager.setCurrentItem(1);
        idle();
        assertEquals("Remove Ads", text(purchase.viewPager.getChildAt(1), R.id.tvNamePurchase));

        RecyclerView list = purchase.rvPurchase;
        String[][] rows = {{"$1.99", "Monthly"}, {"$4.99", "3 Months"}, {"$7.99", "6 Months"}, {"$11.99", "Yearly"}};
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(rows[i][0], text(list.getChildAt(i), R.id.tvPrice));
            assertEquals(rows[i][1], text(list.getChildAt(i), R.id.tvTime));
            assertEquals(i == 2, list.getChildAt(i).isSelected());
        }
        list.getChildAt(0).performClick();
        idle();
        assertTrue(list.getChildAt(0).isSelected());
        assertFalse(list.getChildAt(2).isSelected());
        assertEquals(SubscriptionManager.getInstance().getSkuDetailsList().get(0), purchase.adapter.getCurrentSkuDetail());

        purchase.findViewById(R.id.tvSubscribe).performClick();
        idle();
        assertFalse(purchase.dataManager.isPurchased());
        assertFalse(purchase.isFinishing());
        assertEquals(View.VISIBLE, premiumButton(screens.get(0).get()).getVisibility());

        purchase.findViewById(R.id.ivClosePurchase).performClick();
        assertTrue(purchase.isFinishing());
        controller.destroy();
        for (ActivityController<? extends Activity> screen : screens) screen.destroy();
    }

    @Test
    public void skuListArrivingAfterOpeningFillsTheList() {
        idle();
        SubscriptionManager.getInstance().release();
        SubscriptionManager.getInstance().initBillingClient(RuntimeEnvironment.getApplication());
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).create();
        assertNull(controller.get().adapter);
        controller.start().resume().visible();
        idle();
        assertEquals(4, controller.get().rvPurchase.getChildCount());
        assertTrue(controller.get().rvPurchase.getChildAt(2).isSelected());
        controller.destroy();
    }

    @Test
    public void storePurchaseMakesOpenScreensPaid() throws Exception {
        List<ActivityController<? extends Activity>> screens = openScreens();
        ActivityController<PurchaseActivity> purchase = Robolectric.buildActivity(PurchaseActivity.class).setup();
        // as if each screen showed an ad (the stand-in has none to show)
        for (ActivityController<? extends Activity> screen : screens) screen.get().findViewById(R.id.layoutNativeAds).setVisibility(View.VISIBLE);
        idle();
        TestStore.deliver(TestStore.own("sub_textonphoto_1.0_1m", Purchase.PurchaseState.PURCHASED));
        idle();

        assertTrue(purchase.get().dataManager.isPurchased());
        assertTrue(purchase.get().isFinishing());
        for (ActivityController<? extends Activity> screen : screens) {
            assertEquals(View.GONE, premiumButton(screen.get()).getVisibility());
            assertEquals(View.GONE, screen.get().findViewById(R.id.layoutNativeAds).getVisibility());
            screen.destroy();
        }
        purchase.destroy();

        // the second start, which opens the offer for an unpaid user, leaves it shut
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        while (app.getAppComponent().getDataManager().getOpenCount() < 2) app.getAppComponent().getDataManager().onOpen();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        home.destroy();
    }
}
