/*
 * Hashes a string with MD5 and renders the digest as lowercase hex, two characters per byte.
 */
package com.ld.life.util;

import java.security.MessageDigest;

/**
 * MD5 util
 */
public class MD5 {
    private static final String[] hexDigits = {
            "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b",
            "c", "d", "e", "f"};

    public static String byteArrayToHexString(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToHexString(bytes[i]));
        }
        return buffer.toString();
    }

    private static String byteToHexString(byte aByte) {
        int value = aByte;
        // Bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example, -1 becomes
        // 255, giving high 15 and low 15, so "ff"; 26 gives 1 and 10, so "1a".
        if (value < 0) {
            value += 256;
        }
        int high = value / 16;
        int low = value % 16;
        return hexDigits[high] + hexDigits[low];
    }

    /**
     * @param source text to be hashed
     * @return lowercase hex MD5 digest, or the source text if hashing fails
     */
    public static String MD5Encode(String source) {
        String result = null;
        try {
            // A null source throws here and null is returned. If MD5 is unavailable, the copied
            // source is returned.
            result = new String(source);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes as that
            // charset's bytes.
            result = byteArrayToHexString(md.digest(result.getBytes()));
        } catch (Exception ex) {
        }
        return result;
    }
}
