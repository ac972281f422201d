/*
 * Holds cashback terms: a currency, minimum and maximum purchase amounts, a one-time flag, a type
 * string and a value.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoCashbackInfo {

    @SerializedName("currency")
    private String currency;                    // 通貨
    /**
     * The amounts are double, which is binary floating point rather than exact decimals like the
     * BigDecimal account fields; absent keys give 0.0.
     */
    @SerializedName("maximum_purchase_amount")
    private double maximumPurchaseAmount;       // 最大購入金額
    @SerializedName("minimum_purchase_amount")
    private double minimumPurchaseAmount;       // 最低購入金額
    @SerializedName("one_time_purchase")
    private boolean oneTimePurchase;            // 一回限りの購入
    /**
     * The value is a bare double tied to this type string, and neither is interpreted here.
     */
    @SerializedName("type")
    private String type;                        // キャッシュバックの種別
    @SerializedName("value")
    private double value;                       // 値

    public String getCurrency() {
        return currency;
    }

    public double getMaximumPurchaseAmount() {
        return maximumPurchaseAmount;
    }

    public double getMinimumPurchaseAmount() {
        return minimumPurchaseAmount;
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public boolean isOneTimePurchase() {
        return oneTimePurchase;
    }
}
