/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS7 padding, through the
 * BouncyCastle provider. encrypt and decrypt each call init with the given key first. init pads
 * the key, registers the provider and stores a new key and Cipher in instance fields. The cipher
 * is then set up with the fixed iv field, so no key carries over from one call to the next.
 */
package com.ld.life.util;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DES2 {
	final String KEY_ALGORITHM = "AES";
	final String algorithmStr = "AES/CBC/PKCS7Padding";

	private Key key;
	private Cipher cipher;

	boolean isInited = false;

	/**
	 * 16 bytes, the AES block size that the CBC IV must match; every encrypt and decrypt uses this
	 * same IV.
	 */
	byte[] iv = new byte[] { 0x30, 0x31, 0x30, 0x32, 0x30, 0x33, 0x30, 0x34,
			0x30, 0x35, 0x30, 0x36, 0x30, 0x37, 0x30, 0x38 };// 默认的IV

	public void init(byte[] keyBytes) {

		// 如果密钥长度不是16的倍数，那么就补零
		int base = 16;
		// Zero-pads the key up to the next multiple of 16: an 8-byte key becomes 16 bytes and a
		// 20-byte key becomes 32. A 40-byte key pads to 48, which is not an AES key length, so
		// cipher.init fails and the caller gets null. An empty key is not padded and SecretKeySpec
		// rejects it.
		if (keyBytes.length % base != 0) {
			int groups = keyBytes.length / base
					+ (keyBytes.length % base != 0 ? 1 : 0);
			byte[] temp = new byte[groups * base];
			Arrays.fill(temp, (byte) 0);
			System.arraycopy(keyBytes, 0, temp, 0, keyBytes.length);
			keyBytes = temp;
		}
		// 初始化
		Security.addProvider(new BouncyCastleProvider());
		// 转化成JAVA的密钥格式
		key = new SecretKeySpec(keyBytes, KEY_ALGORITHM);

		try {
			// 初始化cipher
			cipher = Cipher.getInstance(algorithmStr, "BC");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 每次调用都会用传入的密钥重新初始化
	 */
	public byte[] encrypt(byte[] text, byte[] key) {

		init(key);
		System.out.println("IV：" + new String(iv));
		try {
			cipher.init(Cipher.ENCRYPT_MODE, this.key, new IvParameterSpec(iv));

			return cipher.doFinal(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/*
	 * 每次调用都会用传入的密钥重新初始化
	 */
	public byte[] decrypt(byte[] text, byte[] key) {

		init(key);
		System.out.println("IV：" + new String(iv));
		try {
			cipher.init(Cipher.DECRYPT_MODE, this.key, new IvParameterSpec(iv));
			return cipher.doFinal(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
