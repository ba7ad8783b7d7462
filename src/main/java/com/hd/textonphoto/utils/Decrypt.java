package com.hd.textonphoto.utils;

/** The settings' value for a hidden constant, or the constant without one. */
public class Decrypt {

    public static String decrypt(String constant) {
        return Settings.get(constant, constant);
    }
}
