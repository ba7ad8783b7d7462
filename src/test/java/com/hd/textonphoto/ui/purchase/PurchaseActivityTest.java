/*
 * Robolectric tests of the subscription offer and of how a purchase reaches the rest of the app,
 * driven through TestStore. openScreens opens Home, the gallery, crop and share (share with a real
 * saved PNG). Every controller built goes into screens, so close() can idle, destroy them all and
 * call TestStore.clear(). The first test follows each premium button to PurchaseActivity and
 * checks its pages, plan rows and selection, and that a flow ending with no purchase leaves the
 * user unpaid. The other two tests check that a delivered purchase hides premium buttons and ads,
 * and that only the PURCHASED state counts and gets acknowledged.
 */
package com.hd.textonphoto.ui.purchase;

import static com.hd.textonphoto.TestSteps.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestStore;
import com.blankj.utilcode.util.ImageUtils;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.ui.crop.CropActivity;
import com.hd.textonphoto.ui.home.HomeActivity;
import com.hd.textonphoto.ui.myphoto.MyPhotoActivity;
import com.hd.textonphoto.ui.share.ShareActivity;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.SubscriptionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * Holds every controller a test builds. openScreens fills indices 0 to 3, which the second
     * test relies on through subList(0, 4).
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void close() {
        idle(); // lets ButterKnife's click debounce reset
        for (ActivityController<? extends Activity> screen : screens) screen.destroy();
        TestStore.clear();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens Home, gallery, crop and share (with a saved PNG), as a user has them open. */
    private void openScreens() {
        // A real 8x8 PNG is saved so ShareActivity has a file to open.
        File file = new File(AppConstant.FOLDER_PATH, "saved.png");
        ImageUtils.save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), file, Bitmap.CompressFormat.PNG);
        Intent share = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("file", file);
        screens.add(Robolectric.buildActivity(HomeActivity.class).setup());
        screens.add(Robolectric.buildActivity(MyPhotoActivity.class).setup());
        screens.add(Robolectric.buildActivity(CropActivity.class).setup());
        screens.add(Robolectric.buildActivity(ShareActivity.class, share).setup());
        idle();
    }

    /**
     * Looks up llGoPremium first and falls back to ivGoPremium on screens that lack it.
     */
    private static View premiumButton(Activity screen) {
        View home = screen.findViewById(R.id.llGoPremium);
        return home != null ? home : screen.findViewById(R.id.ivGoPremium);
    }

    @Test
    public void premiumButtonsOpenOfferAndSubscribeEndsUnpaid() {
        openScreens();
        Intent intent = null;
        // Each of the four screens must start PurchaseActivity; the intent from the last one,
        // share, is reused to build the offer.
        for (ActivityController<? extends Activity> screen : screens) {
            premiumButton(screen.get()).performClick();
            idle();
            intent = shadowOf(screen.get()).getNextStartedActivity();
            assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        }

        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class, intent).setup();
        screens.add(controller);
        PurchaseActivity purchase = controller.get();
        idle();
        assertEquals(2, purchase.viewPager.getAdapter().getCount());
        assertEquals("Professional Photo Filter", text(purchase.viewPager.getChildAt(0), R.id.tvNamePurchase));

        RecyclerView list = purchase.rvPurchase;
        // Prices come from what querySkuDetailsAsync returned. Row 2, the "6 Months" plan, must
        // start selected, and only that row.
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
        // After the tap, the adapter's current plan must be the first entry of
        // SubscriptionManager's list, which ties row order to that list's order.
        assertEquals(SubscriptionManager.getInstance().getSkuDetailsList().get(0), purchase.adapter.getCurrentSkuDetail());

        // BillingClient here answers every launched flow with USER_CANCELED and no purchases, so
        // the user stays unpaid and the offer stays open.
        purchase.findViewById(R.id.tvSubscribe).performClick();
        idle();
        assertFalse(purchase.dataManager.isPurchased());
        assertFalse(purchase.isFinishing());

        // Only the close button finishes the offer.
        purchase.findViewById(R.id.ivClosePurchase).performClick();
        assertTrue(purchase.isFinishing());
    }

    @Test
    public void storePurchaseMakesOpenScreensPaid() {
        openScreens();
        ActivityController<PurchaseActivity> purchase = Robolectric.buildActivity(PurchaseActivity.class).setup();
        // as if each screen showed an ad (the stand-in has none to show)
        for (ActivityController<? extends Activity> screen : screens) screen.get().findViewById(R.id.layoutNativeAds).setVisibility(View.VISIBLE);
        screens.add(purchase);
        // Reports a PURCHASED subscription to the app as a finished flow would. The app must then
        // mark the user paid, finish the offer, and hide both premium buttons and ads on the first
        // four screens.
        TestStore.deliver(TestStore.own("sub_textonphoto_1.0_1m", Purchase.PurchaseState.PURCHASED));
        idle();

        assertTrue(purchase.get().dataManager.isPurchased());
        assertTrue(purchase.get().isFinishing());
        // subList(0, 4) leaves out the offer itself, which was added fifth.
        for (ActivityController<? extends Activity> screen : screens.subList(0, 4)) {
            assertEquals(View.GONE, premiumButton(screen.get()).getVisibility());
            assertEquals(View.GONE, screen.get().findViewById(R.id.layoutNativeAds).getVisibility());
        }

        // the second start, which opens the offer for an unpaid user, leaves it shut
        IDataManager dataManager = purchase.get().dataManager;
        while (dataManager.getOpenCount() < 2) dataManager.onOpen();
        // Because the open count is now at least 2, this Home start is the one that would open the
        // offer for an unpaid user.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        screens.add(home);
        idle();
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void onlyPurchasedStateMakesPaidAndIsAcknowledged() {
        // Uses the application's own data manager and re-runs app.onCreate so that startup reads
        // whatever purchases TestStore owns at that moment.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        IDataManager dataManager = app.getAppComponent().getDataManager();
        // A PENDING purchase alone must leave the user unpaid and unacknowledged.
        Purchase pending = TestStore.own("sub_textonphoto_1.0_3m", Purchase.PurchaseState.PENDING);
        app.onCreate();
        idle();
        assertFalse(dataManager.isPurchased());
        assertFalse(pending.isAcknowledged());

        // Once a PURCHASED purchase is owned as well, a new startup must make the user paid and
        // acknowledge it through acknowledgePurchase.
        Purchase bought = TestStore.own("sub_textonphoto_1.0_1y", Purchase.PurchaseState.PURCHASED);
        app.onCreate();
        idle();
        assertTrue(dataManager.isPurchased());
        assertTrue(bought.isAcknowledged());

        // a flow that reports only a pending purchase leaves the user unpaid
        TestStore.deliver(pending);
        idle();
        // The user was paid just before, so a delivered list holding only the pending purchase
        // must turn the paid state off again.
        assertFalse(dataManager.isPurchased());
    }
}
