package com.hd.textonphoto.ui;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Steps of the screens the editor opens: a main photo, the editor's bar, waiting for Glide. */
public class EditorSteps {

    /** Writes a 1000x1000 main photo (Glide loads it unscaled), top half one colour, bottom the other. */
    public static File writePhoto(int top, int bottom) throws Exception {
        int[] px = new int[1000 * 1000];
        Arrays.fill(px, 0, px.length / 2, top);
        Arrays.fill(px, px.length / 2, px.length, bottom);
        Bitmap bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(px, 0, 1000, 0, 0, 1000, 1000);
        File file = new File(AppConstant.MAIN_PHOTO_PATH);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static Bitmap readPhoto() {
        return BitmapFactory.decodeFile(AppConstant.MAIN_PHOTO_PATH);
    }

    /** Runs the main looper (and Glide's threads) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /**
     * Lets ButterKnife's debouncing and the double-click guard pass; the guard's last click outlives
     * a test while the clock starts anew, so it is cleared.
     */
    public static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Field lastClick = CommonUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /** The photo the editor shows, or null while none is loaded. */
    public static Bitmap shownPhoto(MainActivity editor) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) editor.findViewById(R.id.imageView)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    /** Taps the editor's bottom bar buttons at these positions. */
    public static void tapBar(MainActivity editor, int... positions) throws Exception {
        RecyclerView bar = editor.findViewById(R.id.rvBottomBar);
        for (int position : positions) {
            idle();
            bar.scrollToPosition(position);
            bar.layout(0, 0, 2000, bar.getHeight());
            bar.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }
}
