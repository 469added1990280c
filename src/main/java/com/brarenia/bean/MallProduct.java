/*
 * Product record of twelve public strings, price, sizes and weight included, set directly with no
 * accessors or checks.
 */
package com.brarenia.bean;

public class MallProduct {
    public String productId;
    public String productName;
    public String productDescriptor;
    /**
     * Price is text; callers parse it before any arithmetic.
     */
    public String productSellPrice;
    public String productSmallPic;
    public String productBigPic;
    /**
     * Sizes and weight are text whose units live in lengthUnits and weightUnits.
     */
    public String productWidth;
    public String productHeight;
    public String productLength;
    public String lengthUnits;
    public String productWeight;
    public String weightUnits;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so null prints as 'null' and an empty string as
        // ''.
        return "MallProduct{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDescriptor='" + productDescriptor + '\'' +
                ", productSellPrice='" + productSellPrice + '\'' +
                ", productSmallPic='" + productSmallPic + '\'' +
                ", productBigPic='" + productBigPic + '\'' +
                ", productWidth='" + productWidth + '\'' +
                ", productHeight='" + productHeight + '\'' +
                ", productLength='" + productLength + '\'' +
                ", lengthUnits='" + lengthUnits + '\'' +
                ", productWeight='" + productWeight + '\'' +
                ", weightUnits='" + weightUnits + '\'' +
                '}';
    }
}
