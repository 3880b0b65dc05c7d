/*
 * Mutable holder for product details, each value kept as a String and exposed through a getter and
 * setter pair.
 */
package com.hihonor.aipay.global.param;

public class HosProductInfo {
    /**
     * Every field starts null, as there is no constructor assigning defaults; amounts and currency
     * are stored as text and never parsed or checked here.
     */
    private String couponDiscountAmount;

    private String currency;

    private String honorCoinOriginPrice;

    private String honorCoinSpecialPrice;

    private String price;

    private String skuDesc;

    private String skuName;

    public String getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getHonorCoinOriginPrice() {
        return honorCoinOriginPrice;
    }

    public String getHonorCoinSpecialPrice() {
        return honorCoinSpecialPrice;
    }

    /**
     * Returns the price exactly as set, so callers must parse it themselves to compute with it.
     */
    public String getPrice() {
        return price;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public String getSkuName() {
        return skuName;
    }

    /**
     * Setters accept any value, null included, and simply overwrite the field.
     */
    public void setCouponDiscountAmount(String couponDiscountAmount) {
        this.couponDiscountAmount = couponDiscountAmount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setHonorCoinOriginPrice(String honorCoinOriginPrice) {
        this.honorCoinOriginPrice = honorCoinOriginPrice;
    }

    public void setHonorCoinSpecialPrice(String honorCoinSpecialPrice) {
        this.honorCoinSpecialPrice = honorCoinSpecialPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSkuDesc(String skuDesc) {
        this.skuDesc = skuDesc;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
