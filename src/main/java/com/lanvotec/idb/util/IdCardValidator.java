/*
 * Validation runs in three gates: the pattern, then the birth date, then the weighted sum. The
 * first gate that fails returns false.
 */
package com.lanvotec.idb.util;

import java.util.Calendar;

/**
 * Checks an 18-digit resident identity number: 17 digits, a real birth date (yyyyMMdd at
 * positions 7-14, not after today) and the ISO 7064 MOD 11-2 check character (0-9 or X).
 */
public class IdCardValidator {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3',
			'2' };

	public boolean isValid(String idCard) {
		// Uppercasing lets a lowercase x pass as the check character.
		String id = idCard.toUpperCase();
		if (!id.matches("[1-9]\\d{16}[0-9X]")) {
			return false;
		}
		if (!isValidBirthDate(id.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// Example: a remainder of 2 maps to 'X', and a remainder of 0 maps to '1'.
		return id.charAt(17) == CHECK_CODES[sum % 11];
	}

	private static boolean isValidBirthDate(String yyyyMMdd) {
		int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
		int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
		int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
		if (year < 1900 || month < 1 || month > 12 || day < 1) {
			return false;
		}
		Calendar birth = Calendar.getInstance();
		birth.clear();
		// The day is set to 1 first so that getActualMaximum reads this month's length, for
		// example 29 for February 2000.
		birth.set(year, month - 1, 1);
		if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return false;
		}
		birth.set(Calendar.DAY_OF_MONTH, day);
		return !birth.after(Calendar.getInstance());
	}
}
