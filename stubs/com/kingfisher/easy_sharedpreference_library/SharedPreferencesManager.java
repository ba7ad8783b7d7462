// Small replacement for the easy shared-preference library: Boolean, Integer, String, Long and
// Float values in the app's default SharedPreferences file.
package com.kingfisher.easy_sharedpreference_library;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesManager {
    private static SharedPreferencesManager instance;

    private final SharedPreferences preferences;

    private SharedPreferencesManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Opens the preferences; the flag changes nothing here. */
    public static void init(Context context, boolean flag) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = new SharedPreferencesManager(
                app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    public static SharedPreferencesManager getInstance() {
        return instance;
    }

    /** Null removes the key. */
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

    public <T> T getValue(String key, Class<T> type, T defaultValue) {
        return preferences.contains(key) ? type.cast(preferences.getAll().get(key)) : defaultValue;
    }
}
