package com.brarenia.alipay.local;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds and signs the order information handed to the payment service.
 */
public class AlipayUtil {

	static final String PARTNER = "PARTNER_ID_PLACEHOLDER";
	static final String SELLER = "seller@shop.example";

	/**
	 * partner, seller, out_trade_no, subject, body and total_fee, each quoted, joined with '&'.
	 */
	public static String getOrderInfo(String orderId, String total, String title, String teaser) {
		return "partner=\"" + PARTNER + "\"&seller=\"" + SELLER + "\"&out_trade_no=\"" + orderId
				+ "\"&subject=\"" + title + "\"&body=\"" + teaser + "\"&total_fee=\"" + total + "\"";
	}

	/**
	 * The MD5 digest of content, in lower-case hex.
	 */
	public static String sign(String content) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getSignType() {
		return "sign_type=\"MD5\"";
	}
}
