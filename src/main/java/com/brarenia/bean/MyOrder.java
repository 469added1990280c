package com.brarenia.bean;

/**
 * One order of the user's order list, with the first product of the order.
 */
public class MyOrder {
	public String orderId;
	public String createdTime;
	public String productImageUrl;
	public String productName;
	public String productTeaser;
	public String productId;
	public String productPrice;
	public String productCount;
	public String orderTotal;
	public String orderStatus;
}
