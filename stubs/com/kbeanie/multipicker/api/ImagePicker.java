// Small replacement for the image picker library: picks one image with the system picker; submit()
// copies it to a fresh folder cacheDir/picker/<time>/, which the caller may delete after use.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class ImagePicker {
    private static final int REQUEST_PICK_IMAGE = 3111;

    private final Activity activity;
    private ImagePickerCallback callback;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /**
     * Picks a single image only, while the library can also pick several through allowMultiple.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Copies the image and calls the callback on the calling thread before returning, while the
     * library does this work on a background thread.
     */
    public void submit(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            callback.onError("No image was picked");
            return;
        }
        File folder = new File(activity.getCacheDir(), "picker/" + System.currentTimeMillis());
        String extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File file = new File(folder, "image." + (extension == null ? "jpg" : extension));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null || !folder.mkdirs()) {
                throw new IOException("Can't copy the picked image");
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            folder.delete();
            callback.onError(e.getMessage());
            return;
        }
        callback.onImagesChosen(Collections.singletonList(new ChosenImage(file.getAbsolutePath())));
    }
}
