package com.brarenia.alipay.local;

import android.content.Context;

/**
 * Checks that the payment service can be used before a payment starts.
 */
public class MobileSecurePayHelper {

	private final Context context;

	public MobileSecurePayHelper(Context context) {
		this.context = context;
	}

	/**
	 * The payment service is part of this app, so it is always there.
	 */
	public boolean detectService() {
		return context != null;
	}
}
