/*
 * Holds the app's storage paths on shared external storage. The main photo sits in a subfolder
 * whose name starts with a dot.
 */
package com.hd.textonphoto.utils;

import android.os.Environment;

public class AppConstant {

    public static final String FOLDER_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/TextOnPhoto";

    public static final String MAIN_PHOTO_PATH = FOLDER_PATH + "/.MAIN/main_photo.png";
}
