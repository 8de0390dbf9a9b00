/*
 * Holds the session DES key as process-wide state and uses DESManager to turn Base64 ciphertext
 * into text and back. updateDesKey must succeed before the restore and hide methods give any
 * result; until then they return null or an empty string.
 */
package com.ld.life.crypt;

import android.util.Base64;
import android.util.Log;

/**
 * 接口数据的加解密：密钥为启动时经 RSA 交换得到的 8 字节 DES 会话密钥（见 URLManager.getDesKey）。
 * <p>
 * 服务端把明文（需要时先把 "+"、"/" 编码成 "%2B"、"%2F"）用会话密钥按 {@link DESManager} 加密，
 * Base64 后放在答复的 data 字段；客户端用 restoreOriginalText 还原。
 */
public class CryptManager {

    private static final String TAG = "CryptManager";
    private static CryptManager sharedInstance;

    /**
     * Volatile so a key set on one thread is seen by others; each method copies it to a local
     * first, so a single call uses one key throughout.
     */
    private volatile byte[] desKey;

    public static synchronized CryptManager getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new CryptManager();
        }
        return sharedInstance;
    }

    /**
     * 更新会话密钥（Base64 编码的 8 字节）
     */
    public void updateDesKey(String desKeyBase64) {
        if (desKeyBase64 == null) {
            return;
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and that exception
        // reaches the caller.
        byte[] key = Base64.decode(desKeyBase64, Base64.NO_WRAP);
        // Any length other than 8 bytes is rejected and the previous key stays in place.
        if (key.length != 8) {
            Log.e(TAG, "updateDesKey: bad key length " + key.length);
            return;
        }
        desKey = key;
    }

    public boolean hasDesKey() {
        return desKey != null;
    }

    /**
     * 还原密文：decode 为 true 时把 "%2B"、"%2F" 还原成 "+"、"/"；没有密钥或解密失败返回 null
     */
    public String restoreOriginalText(String cipherText, boolean decode) {
        byte[] key = desKey;
        // Empty ciphertext returns null without attempting decryption.
        if (key == null || cipherText == null || cipherText.length() == 0) {
            return null;
        }
        try {
            String text = DESManager.decode(cipherText, key);
            return decode ? urlDecode(text) : text;
        } catch (Exception e) {
            Log.i(TAG, "restoreOriginalText " + e);
            return null;
        }
    }

    /**
     * 还原密文（链接等单个字符串），失败返回 ""
     */
    public String restoreOriginalText2(String cipherText) {
        // A value that decrypts to "a%2Fb" comes back as "a/b"; a missing key or bad ciphertext
        // comes back as "".
        String text = restoreOriginalText(cipherText, true);
        return text == null ? "" : text;
    }

    /**
     * restoreOriginalText 的逆运算：encode 为 true 时先把 "+"、"/" 编码成 "%2B"、"%2F"，再加密并 Base64；没有密钥返回 null
     */
    public String hideOriginalText(String text, boolean encode) {
        byte[] key = desKey;
        if (key == null || text == null) {
            return null;
        }
        return DESManager.encode(encode ? urlEncode(text) : text, key);
    }

    private static String urlDecode(String str) {
        return str.replace("%2B", "+").replace("%2F", "/");
    }

    private static String urlEncode(String str) {
        // Neither replacement produces the other's character, so the order does not matter;
        // "a+b/c" becomes "a%2Bb%2Fc".
        return str.replace("+", "%2B").replace("/", "%2F");
    }
}
