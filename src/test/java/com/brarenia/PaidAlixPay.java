package com.brarenia;

import com.alipay.android.app.AlixPay;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test only: the payment stand-in answering "paid" (status 9000), the signed order handed back as the result, to
 * show what the app does after a payment. Used with instrumentedPackages = "com.alipay".
 */
@Implements(AlixPay.class)
public class PaidAlixPay {
	@Implementation
	protected static String pay(String orderInfo) {
		return "resultStatus={9000};memo={};result={" + orderInfo + "}";
	}
}
