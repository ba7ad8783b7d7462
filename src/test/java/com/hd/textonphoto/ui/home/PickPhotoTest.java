package com.hd.textonphoto.ui.home;

import static com.hd.textonphoto.TestSteps.answerPermissions;
import static com.hd.textonphoto.TestSteps.forgetLastTap;
import static com.hd.textonphoto.TestSteps.photo;
import static com.hd.textonphoto.TestSteps.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.FileIOUtils;
import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.ui.myphoto.MyPhotoActivity;
import com.hd.textonphoto.utils.AppConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void startHome() throws Exception {
        forgetLastTap();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        shadowOf(home).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void closeHome() {
        controller.destroy();
    }

    @Test
    public void textOnPhotoOpensEditorWithPickedPhoto() throws Exception {
        home.findViewById(R.id.llTextOnPhoto).performClick();
        assertEquals(View.VISIBLE, home.viewDark.getVisibility());
        answerPermissions(home, true);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(3111, pick.requestCode);

        Uri picked = photo("template/template_1.png");
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(FileIOUtils.readFile2BytesByStream(picked.getPath()),
                FileIOUtils.readFile2BytesByStream(AppConstant.MAIN_PHOTO_PATH));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());

        File pickerFolder = new File(home.getCacheDir(), "picker");
        assertEquals(1, pickerFolder.list().length);
        controller.pause();
        // only the picker's own copy is gone
        assertEquals(0, pickerFolder.list().length);
        assertTrue(new File(picked.getPath()).exists() && new File(AppConstant.MAIN_PHOTO_PATH).exists());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, editor).setup();
        Bitmap photo = shown(main.get().findViewById(R.id.imageView));
        assertEquals(0xFFE53935, photo.getPixel(150, 100)); // the red circle of template_1
        main.destroy();
    }

    @Test
    public void deniedShowsSettingsSnackbarAndOpensNothing() {
        home.findViewById(R.id.llTextOnPhoto).performClick();
        answerPermissions(home, false);
        shadowOf(Looper.getMainLooper()).idle();

        View decor = home.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        decor.findViewsWithText(found, home.getString(R.string.all_permissions_denied_feedback), View.FIND_VIEWS_WITH_TEXT);
        decor.findViewsWithText(found, home.getString(R.string.permission_rationale_settings_button_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void myGalleryAsksPermissionsThenOpensGallery() {
        home.findViewById(R.id.llMyGallery).performClick();
        answerPermissions(home, true);
        assertEquals(MyPhotoActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
