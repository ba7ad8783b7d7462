package com.hd.textonphoto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hd.textonphoto.R;
import com.hd.textonphoto.utils.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void startHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // taps of earlier tests may lie ahead of this test's clock: move past their double-tap window
        while (CommonUtil.isDoubleClick()) SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 600_000);
        idle();
    }

    @After
    public void tearDown() {
        idle(); // lets ButterKnife's click debounce reset
        controller.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private AlertDialog pressBack() {
        home.onBackPressed();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void tapFace(AlertDialog dialog, String word) {
        ViewGroup faces = dialog.findViewById(R.id.smileRating);
        for (int i = 0; i < faces.getChildCount(); i++) {
            if (((TextView) faces.getChildAt(i)).getText().equals(word)) faces.getChildAt(i).performClick();
        }
        idle();
    }

    @Test
    public void shareAppOffersTheStoreLink() {
        home.findViewById(R.id.llShareApp).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.hd.textonphoto", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitDialogAsksForRatingUntilReviewed() {
        AlertDialog dialog = pressBack();
        assertTrue(dialog.isShowing());
        assertEquals("Do you like the app? Please rate it", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tapFace(dialog, "Bad");
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(home.dataManager.isReviewed());
        assertFalse(dialog.isShowing());

        dialog = pressBack();
        assertNull(dialog.findViewById(R.id.smileRating));
        assertEquals("Do you really want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void goodRatingOpensTheStorePageOfLikeApp() {
        AlertDialog dialog = pressBack();
        tapFace(dialog, "Great");
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.hd.textonphoto"));
        assertTrue(home.dataManager.isReviewed());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateCheckAtStartShowsNothing() {
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void unpaidUserAsksForAdsWithoutFillAndGoesOn() {
        // the native ad fails with no fill, so its container is hidden
        assertEquals(View.GONE, home.layoutNativeAds.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.llTextOnPhoto).performClick();
        idle();
        // the interstitial closes at once and the photo picker opens
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(3111, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        // a paid user gets no ad request, so the container is left as it is
        home.dataManager.savePurchased(true);
        ActivityController<HomeActivity> paid = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        assertEquals(View.VISIBLE, paid.get().layoutNativeAds.getVisibility());
        paid.destroy();
    }
}
