package com.ld.life.util;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DES {
	private static String _padding_right = "-dowell-";

	/**
	 * 对消息进行编码、DES加密并格式化特殊符号
	 * 
	 * @param mes
	 *            字符串
	 * @return String
	 */

	public String getSignMessageDES(String mes) {

		// A null message passes UrlEncode but makes AddPaddingRight throw a NullPointerException.
		// An empty one gets the 8-character suffix and, still shorter than 10, makes App111Encrypt
		// return an empty string.
		String str = UrlEncode(mes);
		// 加编码后缀
		str = AddPaddingRight(str);

		// 编码混淆
		str = App111Encrypt(str, str, 0);
		// DESKeySpec and the IV both read only the first 8 bytes of this array, so bytes past the
		// eighth do not affect the result.
		byte[] key = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };// 密钥
		// DES加密
		Log.i("234234", "加密前:  "+str);
		String str2 = Base64.encodeToString(encrypt(str, key), Base64.DEFAULT);
		// Base64.DEFAULT breaks lines and ends with a newline; removing them keeps the ciphertext
		// on one line.
		str2 = str2.replace("\n", "");
		Log.i("234234", "加密后:  "+str2);
		// 编码格式化符号
		String str3 = FormatSpecialCharacters(str2);
		try {
			// Decryption uses str2, the plain Base64 text before the $$ and @@ substitution,
			// because decrypt expects standard Base64.
			byte[] decryptData = decrypt(str2, key);// 解密
			Log.i("234234", "解密后:  "+new String(decryptData, "UTF-8"));
			return str3;
		} catch (Exception e) {
			Log.i("234234", "解密后:  出错 "+e.getMessage());
			return str3;
		}
	}

	/**
	 * DES/CBC/PKCS5Padding 加密，密钥同时用作IV
	 */
	public static byte[] encrypt(String data, byte[] key) {
		// Any failure, such as a key array shorter than 8 bytes, is logged and becomes a null
		// return instead of an exception.
		try {
			byte[] datas = data.getBytes("UTF-8");
			DESKeySpec desKeySpec = new DESKeySpec(key);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
			IvParameterSpec iv = new IvParameterSpec(key, 0, 8);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
			return cipher.doFinal(datas);

		} catch (Throwable e) {
			e.printStackTrace();
			Log.i("234234", e+" ");
		}
		return null;
	}

	/**
	 * 解密Base64编码的密文
	 * 
	 * @param str
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public static byte[] decrypt(String str, byte[] key) throws Exception {
		// Unlike encrypt, failures here propagate to the caller, including a padding mismatch that
		// doFinal reports after decrypting.
		byte[] data = Base64.decode(str.getBytes("UTF-8"), Base64.DEFAULT);

		DESKeySpec desKeySpec = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
		IvParameterSpec iv = new IvParameterSpec(key, 0, 8);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
		return cipher.doFinal(data);
	}

	/*
	 * 添加编码后缀
	 */
	private static String AddPaddingRight(String str) {
		// Only strings under 10 characters get the 8-character suffix, so "abc" becomes 11
		// characters while a 10-character string is left alone.
		if (str.length() < 10) {
			str = str + _padding_right;
		}
		return str;
	}

	/**
	 * @param inputStr
	 * @param keyStr
	 * @param mode
	 *            0和其他值使用不同的插入位置
	 */
	private static String App111Encrypt(String inputStr, String keyStr, int mode) {
		// Encodes to Base64, inserts key characters, encodes again and inserts once more, so each
		// pass adds 4 characters on top of the Base64 growth.
		if (isEmpty(inputStr) || isEmpty(keyStr) || inputStr.length() < 10
				|| keyStr.length() < 5) {
			return "";
		}
		String tmpStr, outputStr;
		tmpStr = EcondeBase64(inputStr);
		tmpStr = InsertConsult(tmpStr, keyStr, mode);
		tmpStr = EcondeBase64(tmpStr);
		outputStr = InsertConsult(tmpStr, keyStr, mode);
		return outputStr;
	}

	/**
	 * Inserts the first two and then the last two characters of str2 into str1, the second offset
	 * counting in the already-extended buffer. With mode 0, str1 "ABCDEFGHIJ" and a str2 starting
	 * "xy" and ending "zw" give "ABCDExyFzwGHIJ". str1 needs at least 6 characters for mode 0 and
	 * 7 otherwise, or insert throws; Base64 of 10 or more characters always meets that.
	 */
	private static String InsertConsult(String str1, String str2, int mode) {
		if (isEmpty(str1) || isEmpty(str2)) {
			return "";
		}
		String s21 = str2.substring(0, 2);
		int len2 = str2.length();
		String s22 = str2.substring(len2 - 2, len2);
		String rst = "";

		StringBuffer sb = new StringBuffer(str1);

		if (mode == 0) {
			rst = sb.insert(5, s21).insert(8, s22) + "";
		} else {
			rst = sb.insert(4, s21).insert(9, s22) + "";
		}

		return rst;
	}

	private static String EcondeBase64(String data) {
		try {
			// Line breaks are stripped from the Base64 of the UTF-8 bytes; an encoding failure
			// yields an empty string.
			return Base64.encodeToString(data.getBytes("UTF-8"), Base64.DEFAULT).replace("\n", "");
		} catch (Exception io) {
			System.out.print(io.toString());
			return "";
		}
	}

	private static boolean isEmpty(String str) {
		return str == null || "".equals(str);
	}

	// url编码
	private static String UrlEncode(String str) {
		// Escapes only + and /, leaving every other character as is; null and empty input pass
		// through unchanged.
		if (!isEmpty(str)) {
			str = str.replace("+", "%2B");
			str = str.replace("/", "%2F");
		}
		return str;
	}

	// 编码格式化符号
	private static String FormatSpecialCharacters(String str) {
		// String.replace treats $ literally, so no escaping is needed for the $$ replacement.
		if (!isEmpty(str)) {
			str = str.replace("+", "$$");
			str = str.replace("/", "@@");
		}
		return str;
	}

	public static void main(String[] args) {
	}
}
