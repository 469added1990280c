package com.brarenia.alipay.local;

/**
 * Checks the signature in a payment result: the signed part of result={..} is content&sign="..",
 * signed as AlipayUtil.sign does.
 */
public class ResultChecker {

	public static final int RESULT_INVALID_PARAM = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private final String result;

	public ResultChecker(String result) {
		this.result = result;
	}

	/**
	 * RESULT_INVALID_PARAM when the result carries no signed content (a payment not made).
	 */
	public int checkSign() {
		int start = result.indexOf("result={");
		int end = result.lastIndexOf("}");
		if (start < 0 || end < start + 8) {
			return RESULT_INVALID_PARAM;
		}
		String body = result.substring(start + 8, end);
		int signAt = body.indexOf("&sign_type=");
		int sign = body.indexOf("&sign=\"");
		if (sign < 0) {
			return RESULT_INVALID_PARAM;
		}
		String content = body.substring(0, signAt >= 0 && signAt < sign ? signAt : sign);
		String signValue = body.substring(sign + 7, body.indexOf('"', sign + 7));
		return AlipayUtil.sign(content).equals(signValue) ? RESULT_CHECK_SIGN_SUCCEED : RESULT_CHECK_SIGN_FAILED;
	}
}
