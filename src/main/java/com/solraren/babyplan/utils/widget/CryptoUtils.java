/*
 * Decrypts a Base64 string with DES in ECB mode and returns the plaintext read as UTF-8.
 */
package com.solraren.babyplan.utils.widget;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 门诊库中的医院名称以 DES（ECB、PKCS5 填充）加密、Base64 编码保存；HospitalMapActivity 用 decrypt
 * 还原（之后再做 URL 解码）。密钥为调用者给出的 8 字节字符串。
 */
public class CryptoUtils {

	public static String decrypt(String data, String key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
		// Base64.decode throws IllegalArgumentException on malformed input. A wrong key or damaged
		// data usually fails the padding check, so doFinal throws BadPaddingException.
		byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
		return new String(plain, StandardCharsets.UTF_8);
	}
}
