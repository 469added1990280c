package com.brarenia.alipay.local;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.AlixPay;

/**
 * Hands one signed order to the payment service on a worker thread; the service's result string
 * ("resultStatus={..};memo={..};result={..}") comes back to the handler as message what.
 */
public class MobileSecurePayer {

	private boolean paying = false;

	/**
	 * false while a payment is already running.
	 */
	public synchronized boolean pay(final String orderInfo, final Handler handler, final int what, Activity activity) {
		if (paying) {
			return false;
		}
		paying = true;
		new Thread() {
			@Override
			public void run() {
				String result = AlixPay.pay(orderInfo);
				synchronized (MobileSecurePayer.this) {
					paying = false;
				}
				Message msg = handler.obtainMessage(what, result);
				handler.sendMessage(msg);
			}
		}.start();
		return true;
	}
}
