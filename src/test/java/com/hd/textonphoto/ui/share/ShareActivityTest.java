package com.hd.textonphoto.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.home.HomeActivity;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private File file;
    private ActivityController<ShareActivity> controller;
    private ShareActivity share;

    /** Opened as the editor opens it after Done: with the saved PNG under "file". */
    @Before
    public void openWithSavedPhoto() throws Exception {
        file = new File(AppConstant.FOLDER_PATH, "photo_1.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("file", file);
        controller = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        share = controller.get();
        // taps of earlier tests may lie ahead of this test's clock: move past their double-tap window
        while (CommonUtil.isDoubleClick()) SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 600_000);
    }

    @After
    public void tearDown() {
        idle(); // lets ButterKnife's click debounce reset
        controller.destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        share.zoomLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void showsPhotoAndPathThatATapToggles() throws Exception {
        for (int i = 0; i < 200 && share.imageView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(share.imageView.getDrawable());
        assertEquals("Path: " + file.getAbsolutePath(), share.tvPath.getText().toString());

        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertEquals(View.GONE, share.tvPath.getVisibility());
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertEquals(View.VISIBLE, share.tvPath.getVisibility());

        // a pinch-zoom leaves the label as it is
        touch(MotionEvent.ACTION_DOWN, 100, 300);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300, 200, 300);
        for (int step = 1; step <= 5; step++) {
            touch(MotionEvent.ACTION_MOVE, 100 - 15 * step, 300, 200 + 15 * step, 300);
        }
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 25, 300, 275, 300);
        touch(MotionEvent.ACTION_UP, 25, 300);
        assertTrue(share.zoomLayout.getChildAt(0).getScaleX() > 1);
        assertEquals(View.VISIBLE, share.tvPath.getVisibility());
    }

    @Test
    public void sendsToEachAppOrAsksToInstallIt() throws Exception {
        int[] buttons = {R.id.llShareFacebook, R.id.llShareInstagram, R.id.llShareEmail, R.id.llShareMessenger, R.id.llShareWhatsapp};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.google.android.gm", "com.facebook.orca", "com.whatsapp"};
        String[] names = {"Facebook", "Instagram", "Gmail", "Messenger", "WhatsApp"};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            idle();
            assertEquals("Please install " + names[i], ShadowToast.getTextOfLatestToast());

            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addDataType("image/*");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            ComponentName app = new ComponentName(packages[i], packages[i] + ".Share");
            ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            pm.addActivityIfNotPresent(app);
            pm.addIntentFilterForActivity(app, filter);
            share.findViewById(buttons[i]).performClick();
            idle();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content://com.hd.textonphoto.provider/external/TextOnPhoto/photo_1.png", uri.toString());
        }

        share.findViewById(R.id.llShareMoreapp).performClick();
        idle();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        share.findViewById(R.id.ivHomeShare).performClick();
        idle();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        share.findViewById(R.id.ivBackShare).performClick();
        assertTrue(share.isFinishing());
    }
}
