package com.brarenia.bean;

/**
 * One supplement product of a scheme: code, brand, unit (tablet, capsule, scoop, serving, bag...),
 * product name, amount, specification and the time the scheme was created.
 */
public class Product {

	private String code;
	private String brand;
	private String unit;
	private String productName;
	private String amount;
	private String specification;
	private String created;

	public Product(String code, String brand, String unit, String productName, String amount,
			String specification, String created) {
		this.code = code;
		this.brand = brand;
		this.unit = unit;
		this.productName = productName;
		this.amount = amount;
		this.specification = specification;
		this.created = created;
	}

	public String getProductName() {
		return productName;
	}

	public String getAmount() {
		return amount;
	}

	public String getUnit() {
		return unit;
	}
}
