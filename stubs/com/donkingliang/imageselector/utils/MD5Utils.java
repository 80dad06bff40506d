package com.donkingliang.imageselector.utils;

import java.security.MessageDigest;

/**
 * Stand-in for ImageSelector's MD5Utils: the MD5 digest of a string's UTF-8 bytes.
 */
public class MD5Utils {

    /** Lower-case hex MD5 of text, or null on error. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
