/*
 * Payment screen that shows a product taken from intent extras and pays for it through the local
 * payment helper classes. performSpeedPay checks the pay service. It then either pays an order
 * already given in the intent, or first creates one through NetEngine and stores its id and total
 * before calling pay. pay builds and signs the order string and hands it to MobileSecurePayer
 * together with the handler. MyHandler parses the status from the result message, then opens
 * PaySuccessActivity on 9000 or shows a dialog otherwise. progressDialog is shared by these steps
 * and cleared through dismissProgress.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.alipay.local.AlipayUtil;
import com.brarenia.alipay.local.BaseHelper;
import com.brarenia.alipay.local.MobileSecurePayHelper;
import com.brarenia.alipay.local.MobileSecurePayer;
import com.brarenia.alipay.local.ResultChecker;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * 支付页面-> 支付宝支付
 * 
 */
public class PayActivity extends BaseActivity {
	static final String TAG = PayActivity.class.getSimpleName();
	private int productId;
	String title;
	private String price;
	private String teaser;
	/**
	 * Defaults to 1 and is overwritten from the "amount" extra. It scales the displayed price and
	 * is sent when an order is created.
	 */
	private int amount = 1;
	/**
	 * Package-visible rather than private, so PayActivity$$ViewInjector can assign this field and
	 * the next three views.
	 */
	TextView productTitleTv;

	TextView productTeaserTv;

	TextView productPriceTv;

	ImageView back;

	/**
	 * Set either from the intent, for an order that already exists, or from the createOrder
	 * response. A non-empty value makes performSpeedPay skip creating an order.
	 */
	String orderId;
	String orderTotal;

	private ProgressDialog progressDialog = null;
	private Handler handler = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_page);
		ButterKnife.inject(this);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// Created before any payment starts, because pay hands this handler to MobileSecurePayer
		// to receive the result.
		handler = new MyHandler(this);
		productId = getIntent().getIntExtra("nid", -1);
		amount = getIntent().getIntExtra("amount", 1);
		title = getIntent().getStringExtra("title");
		teaser = getIntent().getStringExtra("teaser");
		price = getIntent().getStringExtra("price");

		productTitleTv.setText(title);
		productTeaserTv.setText(teaser);
		// The "price" extra must parse as a number, or onCreate throws. The displayed total is
		// price times amount, e.g. "9.9" with amount 2 shows ￥19.8.
		productPriceTv.setText("￥" + Double.parseDouble(price) * amount);

		orderId = getIntent().getStringExtra("orderId");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("orderTotal"))) {
			// Passing the value through Double normalises the text, so "10" is stored as "10.0",
			// the same form the createOrder path stores.
			this.orderTotal = "" + Double.parseDouble(getIntent().getStringExtra("orderTotal"));
		}
	}

	final void performSpeedPay() {
		boolean bRet = new MobileSecurePayHelper(this).detectService();
		if (bRet) {
			// b is true only when both fixed parameter strings have content. Otherwise the user is
			// told that payment parameters are missing.
			boolean b = "PARTNER_ID_PLACEHOLDER".length() > 0 && "seller@shop.example".length() > 0;
			if (!b) {
				BaseHelper.showDialog(this, "提示", "缺少支付参数，请联系乐康客服。", R.drawable.tips);
			} else if (!TextUtils.isEmpty(orderId)) {
				this.pay();
			} else {
				progressDialog = BaseHelper.showProgress(this, null, "正在生成订单", false, true);

				// On a JSON object response, the progress dialog is dismissed, then order_id and
				// order_total are stored before pay runs. A missing key shows the
				// remote-call-failed toast instead.
				NetEngine.createOrder(appConfig.getUid(), productId, amount, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject res) {
						super.onSuccess(res);
						dismissProgress();
						try {
							PayActivity.this.orderId = res.getString("order_id");
							PayActivity.this.orderTotal = "" + Double.parseDouble(res.getString("order_total"));
							PayActivity.this.pay();
						} catch (JSONException e) {
							e.printStackTrace();
							MyToast.toast(PayActivity.this, R.string.remote_call_failed, Toast.LENGTH_SHORT);
						}
					}
				});
			}

		}
	}

	final void pay() {
		progressDialog = BaseHelper.showProgress(this, null, "正在支付", false, true);

		try {
			// orderId and orderTotal must already be set, from the intent or from createOrder,
			// because they go into the signed order string.
			String strOrderInfo = AlipayUtil.getOrderInfo(this.orderId, this.orderTotal, this.title, this.teaser);
			String strSign = AlipayUtil.sign(strOrderInfo);
			Log.v("sign:", strSign);
			// The signature is URL-encoded as UTF-8 and appended in quotes after the order info,
			// followed by the sign-type part.
			strOrderInfo += "&sign=\"" + URLEncoder.encode(strSign, "UTF-8") + "\"&" + AlipayUtil.getSignType();
			Log.v("orderInfo:", strOrderInfo);
			MobileSecurePayer msp = new MobileSecurePayer();
			// The message code 1 passed here matches case 1 in MyHandler, which receives the
			// result string in msg.obj.
			boolean bRet = msp.pay(strOrderInfo, handler, 1, this);
			if (bRet) {
				// show the progress bar to indicate loading message is
				// executing.
				dismissProgress();
				// When the pay call is accepted, the dialog is replaced with a fresh one that
				// stays open until MyHandler dismisses it.
				progressDialog = BaseHelper.showProgress(this, null, "正在支付", false, true);
			} else {
				dismissProgress();
			}
		} catch (Exception e) {
			dismissProgress();
			MyToast.toast(this, R.string.remote_call_failed, Toast.LENGTH_SHORT);
		}

	}

	final void dismissProgress() {
		// stop progressDialog
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Nulling the field makes later calls no-ops, so each of the paths that end a step
				// can call this safely in any order.
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static, and it holds the activity only through a weak reference, so a queued message does
	 * not keep the activity alive. Once the activity has been collected, incoming messages are
	 * ignored.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<PayActivity> activityRef;

		MyHandler(PayActivity activity) {
			this.activityRef = new WeakReference<PayActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			PayActivity activity = activityRef.get();

			try {
				if (activity != null) {
					String strRet = (String) msg.obj;
					Log.e(TAG, strRet);
					switch (msg.what) {
					case 1: {
						activity.dismissProgress();
						try {
							// 截取 resultStatus={...};memo= 之间的状态码
							final String tag = "resultStatus={";
							// For "resultStatus={9000};memo=...", the start is 0 plus the
							// 14-character tag and the end is 18, so status is "9000". If either
							// marker is missing, substring throws and the raw result is shown in a
							// dialog.
							int imemoStart = strRet.indexOf("resultStatus=");
							imemoStart += tag.length();
							int imemoEnd = strRet.indexOf("};memo=");
							String status = strRet.substring(imemoStart, imemoEnd);

							ResultChecker resultChecker = new ResultChecker(strRet);
							int retVal = resultChecker.checkSign();
							// A checkSign result of 1 shows the sign-check failure dialog, and the
							// status is not examined.
							if (retVal == 1) {
								BaseHelper.showDialog(activity, "提示", activity.getResources().getString(R.string.check_sign_failed),
										android.R.drawable.ic_dialog_alert);
							} else {
								if (status.equals("9000")) {
									Intent intent = new Intent(activity, PaySuccessActivity.class);
									// A title containing vip in any letter case marks the success
									// screen as vip, which reveals the VIP code controls there.
									if (activity.title.toLowerCase().contains("vip")) {
										intent.putExtra("type", "vip");
									}
									activity.startActivity(intent);
									activity.finish();
								} else {
									BaseHelper.showDialog(activity, "提示", "支付失败。交易状态码:" + status, R.drawable.tips);
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
							BaseHelper.showDialog(activity, "提示", strRet, R.drawable.tips);
						}

						break;
					}
					default:
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	};
}
