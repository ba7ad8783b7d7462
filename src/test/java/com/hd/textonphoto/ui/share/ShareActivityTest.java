/*
 * Robolectric tests of the screen that shows a saved photo and sends it on. A tap on the zoom
 * layout toggles the path line, while a pinch zooms without toggling it. Each app button either
 * toasts an install prompt or sends the photo to that app's package as a content URI. click()
 * idles the main looper after each press, so toasts and started activities are in place before the
 * asserts.
 */
package com.hd.textonphoto.ui.share;

import static com.hd.textonphoto.TestSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.home.HomeActivity;
import com.hd.textonphoto.utils.AppConstant;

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

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private File file;
    private ActivityController<ShareActivity> controller;
    private ShareActivity share;

    /** Opened as the editor opens it after Done: with the saved PNG under "file". */
    @Before
    public void openWithSavedPhoto() {
        // The file name matters: the expected content URI in the send test ends with photo_1.png.
        file = new File(AppConstant.FOLDER_PATH, "photo_1.png");
        ImageUtils.save(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), file, Bitmap.CompressFormat.PNG);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("file", file);
        controller = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        share = controller.get();
        idle();
    }

    @After
    public void close() {
        controller.destroy();
    }

    private void click(int id) {
        share.findViewById(id).performClick();
        idle();
    }

    @Test
    public void showsPhotoAndPathThatATapToggles() {
        shown(share.imageView);
        assertEquals("Path: " + file.getAbsolutePath(), share.tvPath.getText().toString());

        // A drag that starts and ends at the same point acts as a tap: it hides the path, and a
        // second one shows it again.
        drag(share.zoomLayout, 100, 100, 100, 100);
        assertEquals(View.GONE, share.tvPath.getVisibility());
        drag(share.zoomLayout, 100, 100, 100, 100);
        assertEquals(View.VISIBLE, share.tvPath.getVisibility());

        // A pinch must scale the zoom layout's child above 1 and leave the path shown, so it must
        // not be taken as a tap.
        pinch(share.zoomLayout, 100, 300, 100, 150, 200, 250);
        assertTrue(share.zoomLayout.getChildAt(0).getScaleX() > 1);
        assertEquals(View.VISIBLE, share.tvPath.getVisibility());
    }

    @Test
    public void sendsToEachAppOrAsksToInstallIt() throws Exception {
        // The three arrays line up by index: the button, the package the intent must target, and
        // the name shown in the install toast.
        int[] buttons = {R.id.llShareFacebook, R.id.llShareInstagram, R.id.llShareEmail, R.id.llShareMessenger, R.id.llShareWhatsapp};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.google.android.gm", "com.facebook.orca", "com.whatsapp"};
        String[] names = {"Facebook", "Instagram", "Gmail", "Messenger", "WhatsApp"};
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Matches an ACTION_SEND of image data, so the activity registered below can resolve the
        // share intent the screen builds.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // Before the app is registered, the click only toasts an install prompt.
            assertEquals("Please install " + names[i], ShadowToast.getTextOfLatestToast());

            ComponentName app = new ComponentName(packages[i], packages[i] + ".Share");
            pm.addActivityIfNotPresent(app);
            pm.addIntentFilterForActivity(app, filter);
            click(buttons[i]);
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            // The stream must be a content URI for the saved file, not a file path.
            assertEquals("content://com.hd.textonphoto.provider/external/TextOnPhoto/photo_1.png",
                    sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        }

        click(R.id.llShareMoreapp);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());

        click(R.id.ivHomeShare);
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP means going home removes the screens stacked above HomeActivity.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        click(R.id.ivBackShare);
        assertTrue(share.isFinishing());
    }
}
