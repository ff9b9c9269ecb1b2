/*
 * Checks an ID number after trimming and upper-casing it. Fifteen digits need only a real 19yyMMdd
 * date, while eighteen characters need a real date and a matching check character.
 */
package com.solraren.babyplan.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 居民身份证号码校验（18 位含校验码，或旧的 15 位）
 */
public class IdCardValidator {

	private static final int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	private static final String checkCodes = "10X98765432";

	public boolean isValidIdCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		String id = idCard.trim().toUpperCase();
		if (id.matches("\\d{15}")) {
			return isValidDate("19" + id.substring(6, 12));
		}
		if (!id.matches("\\d{17}[\\dX]") || !isValidDate(id.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		// The weighted sum of the first 17 digits modulo 11 indexes the expected last character; a
		// remainder of 2 expects 'X'.
		return checkCodes.charAt(sum % 11) == id.charAt(17);
	}

	/**
	 * yyyyMMdd 是否为真实日期
	 */
	private boolean isValidDate(String date) {
		// Non-lenient parsing rejects dates such as 19990230 instead of rolling them over.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
