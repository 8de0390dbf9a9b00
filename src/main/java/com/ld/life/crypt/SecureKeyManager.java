/*
 * Keeps one RSA key pair per process for decrypting data encrypted with its exported public key,
 * and also reads a time-limited DES key cached in shared preferences. getInstance builds the
 * single instance, and its constructor runs initKeyPair. initKeyPair first loads the pair stored
 * in the Android KeyStore under a fixed alias. Failing that, it deletes the alias, generates a new
 * 2048-bit pair there and reloads it, and as a last resort it creates a software pair kept only in
 * memory. The two key fields are the state every key method reads; when every route failed both
 * are null, which hasKeys and verifyKeyPair report and decryptByPrivateKey turns into an
 * exception.
 */
package com.ld.life.crypt;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import com.ld.life.util.SharedPreUtil;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.interfaces.RSAKey;

import javax.crypto.Cipher;

public class SecureKeyManager {
    private static final String TAG = "SecureKeyManager";
    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private static final String KEY_ALIAS = "HYGJ_RSA_KEYPAIR";
    /**
     * Created lazily by getInstance and cleared by resetInstance; both are synchronized on the
     * class, so two threads cannot build two instances.
     */
    private static SecureKeyManager instance;
    /**
     * Set together by tryLoadKeyPairFromStore or generateInMemoryKeyPair; on failure those methods
     * leave both null, so a half-filled pair is not kept.
     */
    private PrivateKey privateKey;
    private PublicKey publicKey;

    /**
     * 清除当前单例，下一次 getInstance 时会重新读取/生成密钥。
     */
    public static synchronized void resetInstance() {
        // Any caller still holding the old instance keeps its keys; the next getInstance rebuilds
        // and reuses the KeyStore entry under the same alias if it loads.
        instance = null;
    }
    private SecureKeyManager(Context context) {
        try {
            initKeyPair(context);
        } catch (Throwable e) {
            Log.e(TAG, "initKeyPair error: " + e.getMessage(), e);
        }
    }

    public static synchronized SecureKeyManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is passed down, and initKeyPair does not use it.
            instance = new SecureKeyManager(context.getApplicationContext());
        }
        return instance;
    }

    /** DES key 的有效时长（毫秒），30 分钟 */
    private static final long DES_KEY_EXPIRE_MS = 30 * 60 * 1000L;
    /**
     * Returns the cached DES key only while it is at most 30 minutes old, otherwise null. Both
     * preference values must be present and the time must parse as epoch milliseconds. Example:
     * saved at 1,000,000 and now 2,900,000 gives 1,900,000 elapsed, more than 1,800,000, so the
     * result is null. A saved time in the future gives a negative elapsed value and counts as
     * fresh.
     */
    public byte[] loadDesKeyBytes() {
        String keyValue = SharedPreUtil.getInstance().getValByKeyFromShared("des_key_value");
        String keyTime = SharedPreUtil.getInstance().getValByKeyFromShared("des_key_time");
        if(keyValue == null || keyValue.isEmpty() || keyTime == null || keyTime.isEmpty()) {
            return null;
        }
        try{
            long keyTimeValue = Long.parseLong(keyTime);
            long currentTime = System.currentTimeMillis();

            // 如果当前时间 - keyTime > 30分钟，则key已过期
            long elapsedTime = currentTime - keyTimeValue;
            // The test is strictly greater than, so a key exactly 30 minutes old is still
            // returned.
            if (elapsedTime > DES_KEY_EXPIRE_MS) {
                Log.e(TAG, "DES Key expired, must refresh"); // key过期
                return null;  // key过期，返回null
            }
            Log.i(TAG, "loadDesKeyBytes loaded");
            // keyTime存在且未过期，返回解码后的 key
            return Base64.decode(keyValue, Base64.NO_WRAP);
        } catch (Exception e) {
            // 如果keyTime解析失败，则返回null
            return null;
        }
    }

    /**
     * Tries two KeyStore lookups for the alias and succeeds only when both a private key and a
     * public key come back, the public key taken from the stored certificate. On every failure
     * path both fields end up null.
     */
    private boolean tryLoadKeyPairFromStore(KeyStore keyStore) {
        // 先尝试走 entry 通道
        try {
            KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                KeyStore.PrivateKeyEntry pke = (KeyStore.PrivateKeyEntry) entry;
                privateKey = pke.getPrivateKey();
                // A missing certificate leaves publicKey null, so this path falls through to the
                // second lookup instead of returning.
                publicKey = pke.getCertificate() != null ? pke.getCertificate().getPublicKey() : null;
                if (privateKey != null && publicKey != null) return true;
            }
        } catch (Throwable t) {
            logKeystoreThrowable("getEntry", t);
        }
        // 再尝试直接取私钥/证书
        try {
            // Reached when getEntry threw or gave no usable private-key entry.
            Key key = keyStore.getKey(KEY_ALIAS, null);
            Certificate cert = keyStore.getCertificate(KEY_ALIAS);
            if (key instanceof PrivateKey && cert != null) {
                privateKey = (PrivateKey) key;
                publicKey  = cert.getPublicKey();
                if (privateKey != null && publicKey != null) {
                    Log.i(TAG, "RSA KeyPair loaded via getKey/getCertificate.");
                    return true;
                }
            }
        } catch (Throwable t2) {
            logKeystoreThrowable("getKey/getCertificate", t2);
        }
        privateKey = null;
        publicKey  = null;
        return false;
    }

    /** 记录 Keystore 异常，ServiceSpecificException 时附带 errorCode */
    private static void logKeystoreThrowable(String phase, Throwable t) {
        // Matches on the simple class name and reads getErrorCode by reflection, so the exception
        // class is never referenced directly; any reflection failure just omits the code.
        String name = t.getClass().getSimpleName();
        boolean specific = "ServiceSpecificException".equals(name);
        String extra = "";
        if (specific) {
            try {
                java.lang.reflect.Method m = t.getClass().getMethod("getErrorCode");
                Object code = m.invoke(t);
                if (code != null) {
                    extra = ", errorCode=" + code;
                }
            } catch (Throwable ignored) {
            }
        }
        Log.w(TAG, "KeyStore exception at " + phase + extra + ": " + t.getMessage(), t);
    }

    /**
     * Software fallback from the default RSA provider. The pair lives only in the two fields and
     * is not written to the KeyStore, so a new process gets a different pair, and data encrypted
     * to the old public key can no longer be decrypted.
     */
    private void generateInMemoryKeyPair(String reason) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA);
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            privateKey = pair.getPrivate();
            publicKey = pair.getPublic();
            Log.w(TAG, "Using in-memory RSA keypair (" + reason + "). Session-only; new install may change keys.");
        } catch (Throwable gen) {
            Log.e(TAG, "In-memory RSA keypair failed", gen);
            privateKey = null;
            publicKey = null;
        }
    }

    /**
     * A stored pair is reused if it loads. Otherwise the alias is cleared and a new pair is
     * generated in the KeyStore. Any failure from there on falls back to the in-memory pair.
     */
    private void initKeyPair(Context context) {
        try {
            KeyStore ks = KeyStore.getInstance(KEYSTORE_PROVIDER);
            ks.load(null);

            if (ks.containsAlias(KEY_ALIAS)) {
                Log.i(TAG, "检测到已有密钥别名，尝试加载 RSA KeyPair...");
                if (tryLoadKeyPairFromStore(ks)) {
                    Log.i(TAG, "RSA KeyPair loaded successfully.");
                    return;
                }
            } else {
                Log.i(TAG, "未检测到密钥，准备生成新的 RSA KeyPair...");
            }
            try {
                // Runs both when the alias is absent and when it exists but could not be loaded;
                // errors here are ignored.
                ks.deleteEntry(KEY_ALIAS);
            } catch (Throwable ignored) {
            }
            try {
                KeyPairGenerator kpg = KeyPairGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_PROVIDER);
                // Keys from this spec allow only PKCS#1 v1.5 encryption padding, matching the
                // RSA/ECB/PKCS1Padding transformation used by verifyKeyPair and
                // decryptByPrivateKey.
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                        KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setKeySize(2048)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build();
                kpg.initialize(spec);
                // The returned pair is discarded; the keys are read back from the store below, so
                // the fields are filled the same way as on a normal load.
                kpg.generateKeyPair();
                Log.i(TAG, "新 RSA KeyPair 已生成并保存到 KeyStore。");
            } catch (Throwable genEx) {
                Log.e(TAG, "KeyStore generateKeyPair failed: " + genEx.getMessage(), genEx);
                generateInMemoryKeyPair("generateKeyPair-failed");
                return;
            }
            // Reloads the store before reading the new entry; if that read fails, the in-memory
            // pair is used instead.
            ks.load(null);
            if (tryLoadKeyPairFromStore(ks)) {
                Log.i(TAG, "RSA KeyPair regenerated and reloaded.");
            } else {
                generateInMemoryKeyPair("reload-after-regenerate-failed");
            }
        } catch (Throwable e) {
            Log.e(TAG, "initKeyPair fatal: " + e.getMessage(), e);
            generateInMemoryKeyPair("keystore-fatal");
        }
    }

    /**
     * Encrypts a timestamped test string with the public key, decrypts it with the private key,
     * and returns true only if the text round-trips. A public key that does not belong to the
     * private key, or any cipher error, yields false.
     */
    public boolean verifyKeyPair() {
        try {
            if (publicKey == null || privateKey == null) {
                Log.e(TAG, "verifyKeyPair failed: key is null");
                return false;
            }

            // 原始测试数据
            String originalText = "TestRSAKeyPair_" + System.currentTimeMillis();
            // The text is 28 bytes, well under the 245-byte limit PKCS#1 padding allows for a
            // 2048-bit key.
            byte[] originalData = originalText.getBytes("UTF-8");

            // 1、使用 public key 加密
            Cipher enc = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            enc.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = enc.doFinal(originalData);

            // 2、使用 private key 解密
            Cipher dec = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            dec.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] decrypted = dec.doFinal(encrypted);

            // 3、验证
            String decryptedText = new String(decrypted, "UTF-8");

            boolean result = originalText.equals(decryptedText);

            Log.i(TAG, "verifyKeyPair result: " + result);

            return result;

        } catch (Exception e) {
            Log.e(TAG, "verifyKeyPair exception: " + e.getMessage(), e);
            return false;
        }
    }

    // 获取公钥 Base64
    public String getPublicKeyBase64() {
        if (publicKey == null) return null;
        // getEncoded gives the X.509 SubjectPublicKeyInfo bytes, encoded here as Base64 without
        // line breaks.
        return Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
    }

    // 使用私钥解密
    public byte[] decryptByPrivateKey(String encryptedBase64) throws Exception {
        if (privateKey == null) {
            throw new RuntimeException("Private key not loaded");
        }
        if (encryptedBase64 == null || encryptedBase64.trim().isEmpty()) {
            throw new RuntimeException("Encrypted data is empty");
        }
        try {
            // 清理换行与空格，兼容多行Base64
            String clean = encryptedBase64.replaceAll("\\s+", "");
            clean = clean.replace("\n", "").replace("\r", "");
            byte[] encryptedBytes = Base64.decode(clean, Base64.NO_WRAP);
            Log.i(TAG, "encryptedBytes len=" + encryptedBytes.length);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Bit length divided by 8 gives the modulus size in bytes, 256 for 2048 bits, to
            // compare with the ciphertext length logged above.
            Log.i(TAG, "privateKey modulus length=" + ((RSAKey) privateKey).getModulus().bitLength() / 8);
            byte[] decrypted = cipher.doFinal(encryptedBytes);
            Log.i(TAG, "decrypt len=" + decrypted.length);
            return decrypted;
        } catch (Exception e) {
            Log.e(TAG, "decryptByPrivateKey failed: " + e.getMessage(), e);
            throw e;
        }
    }

    // 对外提供是否有可用密钥
    public boolean hasKeys() {
        // Lets callers check before decryptByPrivateKey, which throws when the private key is
        // null.
        return publicKey != null && privateKey != null;
    }

    /** client_sign = SHA-256((userPwd + md5) 的 UTF-8 字节) 的小写 hex */
    public static String generateClientSign(String userPwd, String md5) throws Exception {
        String s = userPwd + md5;
        MessageDigest d = MessageDigest.getInstance("SHA-256");
        byte[] digest = d.digest(s.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            String h = Integer.toHexString(0xff & b);
            // toHexString drops leading zeros, so byte 0x0a gives a, which is padded to 0a to keep
            // two digits per byte.
            if (h.length() == 1) {
                hex.append('0');
            }
            hex.append(h);
        }
        return hex.toString();
    }
}
