/*
 * Encrypts a string with an RSA public key given as Base64 text and returns the ciphertext as
 * Base64.
 */
package com.ixlelio.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 工具类
 */
public class RSAUtility {

	/**
	 * 用 Base64 编码的 X.509 公钥以 RSA/ECB/PKCS1Padding 加密，返回 Base64 密文；失败返回空串
	 */
	public static String encrypt(String plainText, String publicKey) {
		try {
			byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// The text is encoded as UTF-8. With PKCS#1 v1.5 padding it must fit in the key's byte
			// length minus 11, for example 245 bytes for a 2048-bit key; otherwise doFinal throws
			// and the catch below handles it.
			byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
			// NO_WRAP keeps the output on a single line with no line breaks.
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
