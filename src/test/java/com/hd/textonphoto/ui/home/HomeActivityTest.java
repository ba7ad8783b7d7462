/*
 * Robolectric tests of the home screen. A HomeActivity is created before each test and destroyed
 * after it, and most tests click one of its entries or press back, then check the screen or intent
 * that follows. The photo paths write the picked or tapped template into the main photo file.
 * editorShows then opens MainActivity from the started intent and reads the colour it displays.
 * Back leads to an exit dialog that asks for a rating until one is given, and paid state, kept in
 * dataManager, decides whether ads are asked for.
 */
package com.hd.textonphoto.ui.home;

import static com.hd.textonphoto.TestSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.ui.myphoto.MyPhotoActivity;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;
import com.hd.textonphoto.ui.template.TemplateActivity;
import com.hd.textonphoto.utils.AppConstant;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void startHome() {
        // setup takes the activity through create, start and resume. idle then lets posted work,
        // such as the update check, run.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle();
    }

    @After
    public void close() {
        idle(); // lets ButterKnife's click debounce reset
        controller.destroy();
    }

    @Test
    public void startsToHomeForUnpaidUserAndTheUpdateCheckShowsNothing() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(View.VISIBLE, home.llGoPremium.getVisibility());
        float rest = ScreenUtils.getScreenWidth() - home.getResources().getDimension(R.dimen.margin);
        // Both heights come from the screen width less the margin: half of it for the bottom
        // layout and a sixth for the premium row. For example, a rest of 1040 px gives 520 and
        // 173, since 1040 / 6 = 173.3 and the int cast cuts it.
        assertEquals((int) (rest / 2), home.layoutBottom.getLayoutParams().height);
        assertEquals((int) (rest / 6), home.llGoPremium.getLayoutParams().height);
        assertFalse(home.dataManager.isPurchased());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void purchaseScreenOpensOnSecondStartOnly() {
        // first start: the application counted it when Robolectric created it
        assertNull(shadowOf(home).getNextStartedActivity());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Calling onCreate again counts a second start, so the next HomeActivity opens the
        // purchase screen. A third start opens nothing.
        app.onCreate();
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        app.onCreate();
        assertNull(shadowOf(Robolectric.buildActivity(HomeActivity.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void textOnPhotoOpensEditorWithPickedPhoto() throws Exception {
        home.findViewById(R.id.llTextOnPhoto).performClick();
        // The screen dims as soon as the entry is clicked. The picker error test checks that the
        // dimming is cleared again.
        assertEquals(View.VISIBLE, home.viewDark.getVisibility());
        answerPermissions(home, true);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(3111, pick.requestCode);

        Uri picked = photo("template/template_1.png");
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked file's bytes are copied unchanged to the main photo path before the editor is
        // started.
        assertArrayEquals(FileIOUtils.readFile2BytesByStream(picked.getPath()),
                FileIOUtils.readFile2BytesByStream(AppConstant.MAIN_PHOTO_PATH));
        Intent editor = shadowOf(home).getNextStartedActivity();

        // One file sits in the cache's picker folder after the pick. Pausing the activity must
        // empty that folder while keeping the picked source and the main photo.
        File pickerFolder = new File(home.getCacheDir(), "picker");
        assertEquals(1, pickerFolder.list().length);
        controller.pause();
        // only the picker's own copy is gone
        assertEquals(0, pickerFolder.list().length);
        assertTrue(new File(picked.getPath()).exists() && new File(AppConstant.MAIN_PHOTO_PATH).exists());
        assertEquals(0xFFE53935, editorShows(editor)); // template_1's red circle
    }

    /** Starts the editor as the intent asks and gives the colour it shows at (150, 100). */
    private static int editorShows(Intent editor) {
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, editor).setup();
        // (150, 100) is read because the tests' templates have their coloured shape there.
        int color = shown(main.get().findViewById(R.id.imageView)).getPixel(150, 100);
        main.destroy();
        return color;
    }

    @Test
    public void pickerErrorIsShownAndTheScreenNoLongerDimmed() {
        home.findViewById(R.id.llTextOnPhoto).performClick();
        answerPermissions(home, true);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()); // no image in it

        assertEquals(View.GONE, home.viewDark.getVisibility());
        assertEquals("No image was picked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedShowsSettingsSnackbarAndOpensNothing() {
        home.findViewById(R.id.llTextOnPhoto).performClick();
        answerPermissions(home, false);

        View decor = home.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // The permission-denied snackbar is found by its texts: one view for the message and one
        // for the settings button, so there are exactly two matches.
        decor.findViewsWithText(found, home.getString(R.string.all_permissions_denied_feedback), View.FIND_VIEWS_WITH_TEXT);
        decor.findViewsWithText(found, home.getString(R.string.permission_rationale_settings_button_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void myGalleryAsksPermissionsThenOpensGallery() {
        home.findViewById(R.id.llMyGallery).performClick();
        answerPermissions(home, true);
        assertEquals(MyPhotoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedTemplateBecomesMainPhotoInEditor() throws Exception {
        home.findViewById(R.id.llTemplate).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<TemplateActivity> templates = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        RecyclerView list = templates.get().findViewById(R.id.rvImage);
        idle();
        // Four templates are listed, and the first thumbnail shows template_1's red.
        assertEquals(4, list.getAdapter().getItemCount());
        ImageView thumbnail = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImage);
        assertEquals(0xFFE53935, shown(thumbnail).getPixel(150, 100));

        tap(list, 1);
        // Tapping position 1 copies template_2's asset bytes to the main photo and starts the
        // editor from the template screen.
        assertArrayEquals(home.getAssets().open("template/template_2.png").readAllBytes(),
                FileIOUtils.readFile2BytesByStream(AppConstant.MAIN_PHOTO_PATH));
        assertEquals(0xFF1E88E5, editorShows(shadowOf(templates.get()).getNextStartedActivity()));
        templates.destroy();
    }

    @Test
    public void shareAppOffersTheStoreLink() {
        home.findViewById(R.id.llShareApp).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the app's store page, wrapped in a chooser.
        assertEquals("https://play.google.com/store/apps/details?id=com.hd.textonphoto", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private AlertDialog pressBack() {
        home.onBackPressed();
        idle();
        // The exit dialog is read back as the latest dialog once the back press has been handled.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the rating face with this word in the exit dialog, which then closes. */
    private AlertDialog rate(String word) {
        AlertDialog dialog = pressBack();
        ViewGroup faces = dialog.findViewById(R.id.smileRating);
        // Every face whose label equals the word is clicked. The rating marks the app as reviewed
        // and dismisses the dialog.
        for (int i = 0; i < faces.getChildCount(); i++) {
            if (((TextView) faces.getChildAt(i)).getText().equals(word)) faces.getChildAt(i).performClick();
        }
        idle();
        assertTrue(home.dataManager.isReviewed());
        assertFalse(dialog.isShowing());
        return dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void exitDialogAsksForRatingUntilReviewed() {
        assertEquals("Do you like the app? Please rate it", message(rate("Bad")));
        // A bad rating starts a chooser around a SENDTO intent instead of the store.
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        AlertDialog dialog = pressBack();
        // Once the app is reviewed, the exit dialog has no rating faces and only asks to exit. Its
        // positive button finishes the activity.
        assertNull(dialog.findViewById(R.id.smileRating));
        assertEquals("Do you really want to exit?", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void goodRatingOpensTheStorePageOfLikeApp() {
        rate("Great");
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A good rating opens the store page, which is checked by the end of its address.
        assertTrue(store.getDataString().endsWith("details?id=com.hd.textonphoto"));
    }

    @Test
    public void adsWithoutFillHiddenForUnpaidAndNotAskedForPaid() {
        // the native ad fails with no fill, so its container is hidden
        assertEquals(View.GONE, home.layoutNativeAds.getVisibility());
        // After a purchase, a new HomeActivity keeps the ad container visible, because no ad is
        // asked for and so none can fail.
        home.dataManager.savePurchased(true);
        ActivityController<HomeActivity> paid = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        assertEquals(View.VISIBLE, paid.get().layoutNativeAds.getVisibility());
        paid.destroy();
    }
}
