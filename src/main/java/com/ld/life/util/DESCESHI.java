/*
 * Runs a console round trip through DES2. It encrypts a mixed ASCII and Chinese string with an
 * 8-byte key, which init pads to 16 bytes, prints the ciphertext as hex, then decrypts it and
 * prints the text.
 */
package com.ld.life.util;

import java.util.Arrays;

import org.bouncycastle.util.encoders.Hex;

public class DESCESHI {

	public static void main(String[] args) {
		byte[] messageKey = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
		System.out.println("qqqqqq：" + new String(messageKey));

		System.out.println(Arrays.toString(messageKey));

		DES2 e = new DES2();

		// 密钥不足16字节时会在init中补零
		byte[] bBoo = "12345678".getBytes();
		System.out.println("加密前的：" +"1+/AAasda洒水多");
		System.out.println("加密密钥：" +new String(bBoo));

		// 先加密
		byte[] bRet = e.encrypt("1+/AAasda洒水多".getBytes(), bBoo);
		System.out.println("加密后的内容："+new String(Hex.encode(bRet)));

		// 再解密
		byte[] encryData = e.decrypt(bRet, bBoo);

		System.out.println("解密后的内容："+new String(encryData));
	}

}
