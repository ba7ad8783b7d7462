package com.hd.textonphoto.ui.template;

import static com.hd.textonphoto.TestSteps.forgetLastTap;
import static com.hd.textonphoto.TestSteps.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.home.HomeActivity;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.utils.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    @Test
    public void tappedTemplateBecomesMainPhotoInEditor() throws Exception {
        forgetLastTap();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(home.get()).clearNextStartedActivities();
        home.get().findViewById(R.id.llTemplate).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        ActivityController<TemplateActivity> controller = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        TemplateActivity templates = controller.get();
        RecyclerView list = templates.findViewById(R.id.rvImage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, list.getAdapter().getItemCount());
        ImageView thumbnail = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImage);
        assertEquals(0xFFE53935, shown(thumbnail).getPixel(150, 100));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertArrayEquals(templates.getAssets().open("template/template_2.png").readAllBytes(),
                FileIOUtils.readFile2BytesByStream(AppConstant.MAIN_PHOTO_PATH));
        Intent editor = shadowOf(templates).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, editor).setup();
        assertEquals(0xFF1E88E5, shown((ImageView) main.get().findViewById(R.id.imageView)).getPixel(150, 100));
        main.destroy();
        controller.destroy();
        home.destroy();
    }
}
