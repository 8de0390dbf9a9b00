/*
 * Stateless DES helpers. cipher builds a freshly initialised Cipher for every call, encrypt and
 * decrypt work on bytes, and encode and decode add the UTF-8 and Base64 layers around them.
 * Encryption reports failure as null while decryption throws, so callers such as CryptManager must
 * catch.
 */
package com.ld.life.crypt;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding，8 字节密钥同时用作 IV；明文按 UTF-8 编码，密文外层为 Base64
 */
public class DESManager {

    private static final String TAG = "DESManager";
    private static final String ALGORITHM = "DES/CBC/PKCS5Padding";

    /**
     * 加密，失败返回 null
     */
    public static byte[] encrypt(String data, byte[] key) {
        try {
            // Catches Throwable, so even an error from the provider ends as a logged null.
            return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
        } catch (Throwable e) {
            Log.i(TAG, "encrypt " + e);
        }
        return null;
    }

    /**
     * 解密字节
     */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
    }

    /**
     * 解密 Base64 编码的密文，返回 UTF-8 明文
     */
    public static String decode(String base64, byte[] key) throws Exception {
        byte[] data = Base64.decode(base64.getBytes("UTF-8"), Base64.DEFAULT);
        return new String(decrypt(data, key), "UTF-8");
    }

    /**
     * 加密并转成单行 Base64
     */
    public static String encode(String data, byte[] key) {
        byte[] bytes = encrypt(data, key);
        // NO_WRAP gives one line with no trailing newline, and a null from encrypt passes through
        // as null.
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static Cipher cipher(int mode, byte[] key) throws Exception {
        // DESKeySpec uses the first 8 bytes and throws if fewer are given.
        DESKeySpec desKeySpec = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // The same key bytes are used as the IV, so the other side must use the same key, mode and
        // IV to read or produce this ciphertext.
        cipher.init(mode, secretKey, new IvParameterSpec(key));
        return cipher;
    }
}
