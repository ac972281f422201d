package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

public class DtoCashbackInfo {

    @b_2("currency")
    private String currency;                    // 通貨
    /**
     * Amounts are double, so a value such as 0.1 is approximate; exact sums of money need a
     * conversion first.
     */
    @b_2("maximum_purchase_amount")
    private double maximumPurchaseAmount;       // 最大購入金額
    @b_2("minimum_purchase_amount")
    private double minimumPurchaseAmount;       // 最低購入金額
    @b_2("one_time_purchase")
    private boolean oneTimePurchase;            // 一回限りの購入
    /**
     * type and value are kept as received; nothing here relates one to the other.
     */
    @b_2("type")
    private String type;                        // キャッシュバックの種別
    @b_2("value")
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
