package com.hd.textonphoto.utils;

import android.text.TextUtils;

public class MyFileUtils {

    private static final String RESERVED_CHARS = "/\\:*?\"<>|";

    /**
     * For example, "a:b" is rejected, while " name" passes, since trim is used only to detect
     * blank names.
     */
    public static boolean checkValidName(String name) {
        if (name == null || TextUtils.isEmpty(name.trim())) return false;
        if (name.equals(".") || name.equals("..")) return false;
        for (char c : name.toCharArray()) {
            // Control characters below 32 and the characters in RESERVED_CHARS are refused.
            if (c < 32 || RESERVED_CHARS.indexOf(c) >= 0) return false;
        }
        return true;
    }
}
