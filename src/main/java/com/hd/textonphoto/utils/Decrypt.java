package com.hd.textonphoto.utils;

/**
 * Resolves a hidden constant to the value the app's settings give for it. A constant that has no
 * setting comes back unchanged.
 */
public class Decrypt {

    public static String decrypt(String constant) {
        return Settings.get(constant, constant);
    }
}
