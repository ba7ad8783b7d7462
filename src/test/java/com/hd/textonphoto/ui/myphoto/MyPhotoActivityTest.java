/*
 * Robolectric tests for the gallery screen MyPhotoActivity, plus a direct check of
 * MyFileUtils.checkValidName. Each test writes small files into AppConstant.FOLDER_PATH, builds
 * the activity, and waits until either the list fills or the empty view shows. It then presses
 * buttons inside rows and checks the RecyclerView's rows, the files on disk, toasts and dialogs.
 * The @Before method empties the folder so each test sees only the files it wrote. The @After
 * method destroys whatever controller the test left open.
 */
package com.hd.textonphoto.ui.myphoto;

import static com.hd.textonphoto.TestSteps.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.hd.textonphoto.R;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.MyFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoActivityTest {

    /**
     * Kept so close() can destroy the activity; it stays null in a test that never calls open(),
     * such as the checkValidName test.
     */
    private ActivityController<MyPhotoActivity> controller;
    private MyPhotoActivity gallery;

    @Before
    public void emptyFolder() {
        // FOLDER_PATH was fixed by the first test of the run: keep external storage there
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstant.FOLDER_PATH).getParentFile().toPath());
        // Removes files left by earlier tests, so each listing holds only what open() writes.
        FileUtils.deleteAllInDir(AppConstant.FOLDER_PATH);
    }

    @After
    public void close() {
        if (controller != null) controller.destroy();
    }

    /**
     * Each file's content is its own name, which lets the share test read the file back through
     * its URI and tell which photo was sent. With no files, idleUntil ends once llNoData becomes
     * visible.
     */
    private void open(String... files) {
        for (String name : files) FileIOUtils.writeFileFromString(new File(AppConstant.FOLDER_PATH, name), name);
        controller = Robolectric.buildActivity(MyPhotoActivity.class).setup();
        gallery = controller.get();
        idleUntil(() -> gallery.myPhotoAdapter.getItemCount() > 0 || gallery.llNoData.getVisibility() == View.VISIBLE);
    }

    /**
     * notes.txt is not an image; the listing test expects only the three photos, so the screen
     * must leave it out.
     */
    private void openWithPhotos() {
        open("a.png", "b.JPG", "c.jpeg", "notes.txt");
    }

    /**
     * Reads tvName from each row view currently attached to rvMyGallery, in child order; a row
     * that is not laid out would be missing.
     */
    private List<String> names() {
        String[] names = new String[gallery.rvMyGallery.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) gallery.rvMyGallery.getChildAt(i).findViewById(R.id.tvName)).getText().toString();
        }
        return Arrays.asList(names);
    }

    /**
     * Clicks a button inside the row at an adapter position, then runs the posted main-looper work
     * so the delete, dialog or started activity is in place. findViewHolderForAdapterPosition
     * gives null for a row that is not laid out, and the test then fails with a
     * NullPointerException.
     */
    private void tap(int row, int button) {
        gallery.rvMyGallery.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsPhotosLaterNamesFirstOrShowsEmptyView() {
        open();
        assertEquals(View.VISIBLE, gallery.llNoData.getVisibility());
        // The empty screen is destroyed here because the controller field is reassigned next, and
        // close() only sees the second one.
        controller.destroy();

        openWithPhotos();
        assertEquals(View.GONE, gallery.llNoData.getVisibility());
        assertEquals(Arrays.asList("c.jpeg", "b.JPG", "a.png"), names());
    }

    @Test
    public void deleteRemovesRowAndFile() {
        openWithPhotos();
        // Row 0 is c.jpeg, the first in listing order.
        tap(0, R.id.btnDelete);
        assertEquals(Arrays.asList("b.JPG", "a.png"), names());
        assertFalse(new File(AppConstant.FOLDER_PATH, "c.jpeg").exists());
        assertEquals(gallery.getString(R.string.delete_file_succes), ShadowToast.getTextOfLatestToast());
        // Two more deletes at row 0 remove b.JPG and then a.png, which brings back the empty view.
        tap(0, R.id.btnDelete);
        tap(0, R.id.btnDelete);
        assertEquals(View.VISIBLE, gallery.llNoData.getVisibility());
    }

    @Test
    public void renameChecksNameAndRenamesToPng() {
        openWithPhotos();
        // Row 2 is a.png; the dialog prefills its name without the extension.
        tap(2, R.id.btnRename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.edtName);
        Button rename = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("a", name.getText().toString());
        // A slash makes the name invalid: the field shows text_validate and the positive button is
        // disabled until a valid name is typed.
        name.setText("a/b");
        assertEquals(gallery.getString(R.string.text_validate), name.getError());
        assertFalse(rename.isEnabled());
        name.setText("trip");
        assertTrue(rename.isEnabled());
        rename.performClick();
        // The rename runs asynchronously, so the test waits for it. The list then re-sorts:
        // "trip.png" sorts above c.jpeg and b.JPG, and a.png no longer exists.
        idleUntil(() -> names().get(0).equals("trip.png"));
        assertEquals(Arrays.asList("trip.png", "c.jpeg", "b.JPG"), names());
        assertFalse(new File(AppConstant.FOLDER_PATH, "a.png").exists());

        // Confirming an unchanged name must not force the .png ending that the first rename got.
        tap(2, R.id.btnRename); // b.JPG, name left as it is
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(new File(AppConstant.FOLDER_PATH, "b.JPG").exists());
        assertFalse(new File(AppConstant.FOLDER_PATH, "b.png").exists());
    }

    @Test
    public void shareOpensChooserWithPhoto() throws Exception {
        openWithPhotos();
        // Row 1 is b.JPG. The chooser wraps an ACTION_SEND whose stream URI must read back that
        // file's content, which is its own name.
        tap(1, R.id.btnShare);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri photo = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // left open: closing it needs --add-opens java.base/java.io on Java 17
        assertEquals("b.JPG", new String(gallery.getContentResolver().openInputStream(photo).readAllBytes()));
    }

    @Test
    public void checkValidNameRefusesBlankDotsPathAndReservedCharacters() {
        // Spaces and inner dots are allowed. Each refused name is passed as the assertion message,
        // so a failure shows which name it was.
        assertTrue(MyFileUtils.checkValidName("My trip 2.0"));
        for (String name : new String[]{null, "", "  ", ".", "..", "a/b", "a\\b", "a:b", "a*b", "a?b",
                "a\"b", "a<b", "a>b", "a|b", "a\nb"}) {
            assertFalse(name, MyFileUtils.checkValidName(name));
        }
    }
}
