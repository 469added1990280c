/*
 * Stand-in for the Alipay mobile secure-payment service ("安全支付", reached through its IAlixPay
 * binder interface). No payment service exists here: every payment is answered as not paid, in the
 * service's own result format (resultStatus 6001 = the user left the payment).
 */
package com.alipay.android.app;

public class AlixPay {

	public static final String NOT_PAID = "resultStatus={6001};memo={支付未完成};result={}";

	/**
	 * Takes the signed order information and answers the payment result.
	 */
	public static String pay(String orderInfo) {
		return NOT_PAID;
	}
}
