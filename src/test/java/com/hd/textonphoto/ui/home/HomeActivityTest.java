package com.hd.textonphoto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startsToHomeForUnpaidUser() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        HomeActivity home = startHome();

        assertEquals(View.VISIBLE, home.llGoPremium.getVisibility());
        float rest = ScreenUtils.getScreenWidth() - home.getResources().getDimension(R.dimen.margin);
        assertEquals((int) (rest / 2), home.layoutBottom.getLayoutParams().height);
        assertEquals((int) (rest / 6), home.llGoPremium.getLayoutParams().height);
        assertFalse(home.dataManager.isPurchased());
    }

    @Test
    public void purchaseScreenOpensOnSecondStartOnly() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // first start: the application counted it when Robolectric created it
        assertNull(shadowOf(startHome()).getNextStartedActivity());

        app.onCreate();
        Intent second = shadowOf(startHome()).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), second.getComponent().getClassName());

        app.onCreate();
        assertNull(shadowOf(startHome()).getNextStartedActivity());
    }
}
