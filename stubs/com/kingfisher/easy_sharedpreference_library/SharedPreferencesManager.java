// Small replacement for the easy shared-preference library: typed get/put over Android
// SharedPreferences.
package com.kingfisher.easy_sharedpreference_library;

import android.content.Context;
import android.content.SharedPreferences;

/** Stores Boolean, Integer, String, Long and Float values in the app's default preferences file. */
public final class SharedPreferencesManager {
    private static SharedPreferencesManager instance;

    private final SharedPreferences preferences;

    private SharedPreferencesManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Opens the preferences; call before getInstance. The flag is taken for the callers' sake and
     * changes nothing here.
     */
    public static void init(Context context, boolean flag) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = new SharedPreferencesManager(
                app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    /** The manager opened by init, or null before init. */
    public static SharedPreferencesManager getInstance() {
        return instance;
    }

    /** Saves the value under the key; null removes the key. */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            throw new IllegalArgumentException("Unsupported type: " + value.getClass());
        }
        editor.apply();
    }

    /** The value saved under the key, or defaultValue when none is saved. */
    public <T> T getValue(String key, Class<T> type, T defaultValue) {
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        Object value;
        if (type == Boolean.class) {
            value = preferences.getBoolean(key, false);
        } else if (type == Integer.class) {
            value = preferences.getInt(key, 0);
        } else if (type == String.class) {
            value = preferences.getString(key, null);
        } else if (type == Long.class) {
            value = preferences.getLong(key, 0L);
        } else if (type == Float.class) {
            value = preferences.getFloat(key, 0f);
        } else {
            throw new IllegalArgumentException("Unsupported type: " + type);
        }
        return type.cast(value);
    }
}
