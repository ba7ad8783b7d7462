package com.hd.textonphoto.utils;

import android.os.Environment;

public class AppConstant {

    /**
     * The app's folder on external storage, where saved photos go.
     */
    public static final String FOLDER_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/TextOnPhoto";

    /**
     * The photo being edited.
     */
    public static final String MAIN_PHOTO_PATH = FOLDER_PATH + "/.MAIN/main_photo.png";
}
