/*
 * Immutable body for a totals-by-category query, with ten values set once in the constructor and
 * serialized by Gson under their snake_case SerializedName keys. Nine fields are Strings and
 * includeSplits is a boxed Boolean, so every field may be null. The getters only return the stored
 * values.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

public class TotalsByCategoryRequestData {

    @SerializedName("account_type")
    private final String accountType;
    @SerializedName("accounts")
    private final String accounts;
    @SerializedName("currency")
    private final String currency;
    /**
     * movement and category are free strings; nothing here limits them to a fixed set of values.
     */
    @SerializedName("movement")
    private final String movement;
    @SerializedName("status")
    private final String status;
    /**
     * minDate and maxDate are stored as given, with no parsing and no order check.
     */
    @SerializedName("min_date")
    private final String minDate;
    @SerializedName("max_date")
    private final String maxDate;
    @SerializedName("frequency")
    private final String frequency;
    @SerializedName("category")
    private final String category;
    @SerializedName("include_splits")
    private final Boolean includeSplits;

    /**
     * Positional constructor with no validation; movement sits between currency and status, and
     * all three are Strings, so a misordered call still compiles.
     */
    public TotalsByCategoryRequestData(String accountType,
                                       String accounts,
                                       String currency,
                                       String movement,
                                       String status,
                                       String minDate,
                                       String maxDate,
                                       String frequency,
                                       String category,
                                       Boolean includeSplits) {
        this.accountType = accountType;
        this.accounts = accounts;
        this.currency = currency;
        this.movement = movement;
        this.status = status;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.frequency = frequency;
        this.category = category;
        this.includeSplits = includeSplits;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccounts() {
        return accounts;
    }

    public String getCategory() {
        return category;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public String getMinDate() {
        return minDate;
    }

    public String getMovement() {
        return movement;
    }

    public String getStatus() {
        return status;
    }

    /**
     * May return null; unboxing a null Boolean throws NullPointerException.
     */
    public Boolean isIncludeSplits() {
        return includeSplits;
    }

}
