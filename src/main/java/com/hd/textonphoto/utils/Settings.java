/*
 * Loads settings.properties from the app's assets once, on first use, and answers key lookups with
 * a fallback value.
 */
package com.hd.textonphoto.utils;

import com.blankj.utilcode.util.LogUtils;
import com.hd.textonphoto.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Settings {

    private static Properties properties;

    /**
     * synchronized so that two threads cannot load the file at the same time.
     */
    public static synchronized String get(String key, String defaultValue) {
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = MyApplication.getInstance().getAssets().open("settings.properties")) {
                properties.load(in);
            } catch (IOException e) {
                // After a failed load the empty Properties stays in place, so the file is not read
                // again and every lookup returns its default.
                LogUtils.e(e.getMessage());
            }
        }
        return properties.getProperty(key, defaultValue);
    }
}
