package com.hd.textonphoto.ui.main;

import static com.hd.textonphoto.TestSteps.answerPermissions;
import static com.hd.textonphoto.TestSteps.forgetLastTap;
import static com.hd.textonphoto.TestSteps.photo;
import static com.hd.textonphoto.TestSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.customview.scaleimageview.ZoomLayout;
import com.hd.textonphoto.utils.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReplacePhotoTest {

    private static final int REPLACE = 0, FLIP_H = 6, ROTATE = 8; // places in the bottom bar

    private void tapBottomBar(MainActivity editor, int position) {
        RecyclerView bar = editor.findViewById(R.id.rvBottomBar);
        bar.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bar.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void replaceShowsPickedPhotoUnzoomedUnflippedUnrotated() throws Exception {
        forgetLastTap();
        FileIOUtils.writeFileFromIS(AppConstant.MAIN_PHOTO_PATH,
                RuntimeEnvironment.getApplication().getAssets().open("template/template_1.png"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity editor = controller.get();
        ImageView imageView = editor.findViewById(R.id.imageView);
        shown(imageView);
        tapBottomBar(editor, FLIP_H);
        tapBottomBar(editor, ROTATE);
        assertTrue(shown(imageView).getHeight() > shown(imageView).getWidth());
        ZoomLayout zoom = editor.findViewById(R.id.layoutZoom);
        zoom.scale = 3; // as after a pinch

        tapBottomBar(editor, REPLACE);
        answerPermissions(editor, true);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(3111, pick.requestCode);
        imageView.setImageDrawable(null);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(photo("template/template_2.png")));
        Bitmap photo = shown(imageView);
        assertEquals(0xFF1E88E5, photo.getPixel(150, 100)); // the blue square of template_2
        assertTrue(photo.getWidth() > photo.getHeight());
        assertEquals(1f, zoom.scale, 0f);
        tapBottomBar(editor, ROTATE); // rotation starts again from 0
        assertTrue(shown(imageView).getHeight() > shown(imageView).getWidth());

        controller.pause();
        assertEquals(0, new File(editor.getCacheDir(), "picker").list().length);
        controller.destroy();
    }
}
