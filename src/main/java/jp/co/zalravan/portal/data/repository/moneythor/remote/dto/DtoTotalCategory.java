/*
 * Holds one category's total: an amount, a transaction count, a history table and the parent
 * category name, all read from JSON.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTotalCategory {

    @SerializedName("amount")
    private double amount;

    @SerializedName("category")
    private String category;

    /**
     * count stays 0 when its key is absent, which is the same as an explicit zero.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("history")
    private String[][] history;

    /**
     * parent is a plain string, and no link to another DtoTotalCategory object is built here.
     */
    @SerializedName("parent")
    private String parent;

    public double getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public String[][] getHistory() {
        return history;
    }

    public String getParent() {
        return parent;
    }
}
