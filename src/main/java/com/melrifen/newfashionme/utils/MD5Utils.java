/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16-byte digest as 32 uppercase hex
 * digits.
 */
package com.melrifen.newfashionme.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密
 */
public class MD5Utils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 返回字符串（UTF-8）的MD5值，32位十六进制（大写，调用方自行转小写）
     */
    public static String encryption(String plainText) {
        // Null is hashed as the empty string rather than rejected.
        if (plainText == null) {
            plainText = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(plainText.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Writes the high nibble, then the low one. Masking with 0x0f drops the sign
                // extension of negative bytes, so byte -1 (0xFF) gives "FF".
                sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
