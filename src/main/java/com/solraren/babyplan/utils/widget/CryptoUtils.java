package com.solraren.babyplan.utils.widget;

import java.security.GeneralSecurityException;

/**
 * HospitalMapActivity 用 decrypt 还原门诊库中加密保存的医院名称。加密方法不在代码里，这里
 * 不提供解密：decrypt 总是抛出异常，调用者按解密失败处理（名称为 null）。
 */
public class CryptoUtils {

	public static String decrypt(String data, String key) throws GeneralSecurityException {
		throw new GeneralSecurityException("hospital name decryption is not available");
	}
}
