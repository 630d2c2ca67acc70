/*
 * Turns a string into its MD5 digest as 32 lowercase hex characters, returning an empty string for
 * null or empty input or when MD5 is unavailable.
 */
package com.tx.uiwulala.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String md5(String plainText) {
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        String md5str = "";
        for (byte b : secretBytes) {
            // Masking with 0xFF stops negative bytes sign-extending: byte -1 gives ff, and byte 10
            // gives a, padded to 0a.
            String string = Integer.toHexString(b & 0xFF);
            if (string.length() == 1) {
                string = "0" + string;
            }
            md5str += string;
        }
        return md5str;
    }
}
