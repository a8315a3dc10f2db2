/*
 * Upper-casing first lets a lowercase x pass; 15-digit numbers pass on format alone, while
 * 18-character ones also need a correct check character.
 */
package com.seltalix.pay.bank.util;

/**
 * 身份证号码校验：返回错误提示，校验通过时返回空字符串。
 */
public final class IdCardChecker {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	public static String validate(String idNumber) {
		if (idNumber == null || idNumber.isEmpty()) {
			return "请输入身份证号码";
		}
		String id = idNumber.toUpperCase();
		if (id.matches("\\d{15}")) {
			return "";
		}
		if (!id.matches("\\d{17}[\\dX]")) {
			return "身份证号码长度或格式错误";
		}
		int sum = 0;
		// Worked example: seventeen 1s give a sum of 100, and 100 % 11 = 1; CHECK_CODES.charAt(1)
		// is '0', so only a final 0 passes.
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
			return "身份证号码校验位错误";
		}
		return "";
	}
}
