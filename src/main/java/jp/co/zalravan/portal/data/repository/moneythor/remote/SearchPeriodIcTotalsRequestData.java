/*
 * Immutable request body for a period totals query: the constructor copies ten filter values into
 * final fields, and Gson writes each one under the snake_case key in its SerializedName
 * annotation. The getters only return the stored values, so the object never changes after
 * construction. String and boxed Boolean fields can hold null, which lets a caller leave a filter
 * unset; whether a null field is written out depends on how the Gson instance is configured.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

public class SearchPeriodIcTotalsRequestData {

        @SerializedName("account_type")
        private final String accountType;
        @SerializedName("accounts")
        private final String accounts;
        @SerializedName("status")
        private final String status;
        @SerializedName("query")
        private final String query;
        @SerializedName("currency")
        private final String currency;
        /**
         * Boolean rather than boolean, so this has three states: true, false, or null for unset.
         */
        @SerializedName("currency_conversion")
        private final Boolean currencyConversion;
        /**
         * Both date bounds are plain strings; nothing here parses them or checks that minDate
         * comes before maxDate.
         */
        @SerializedName("min_date")
        private final String minDate;
        @SerializedName("max_date")
        private final String maxDate;
        @SerializedName("frequency")
        private final String frequency;
        @SerializedName("include_splits")
        private final Boolean includeSplits;

    /**
     * Arguments are taken by position with no checks, and eight of them are Strings, so swapping
     * two of them (minDate and maxDate, say) still compiles and sends the wrong filter.
     */
    public SearchPeriodIcTotalsRequestData(String accountType,
                                           String accounts,
                                           String status,
                                           String query,
                                           String currency,
                                           Boolean currencyConversion,
                                           String minDate,
                                           String maxDate,
                                           String frequency,
                                           Boolean includeSplits) {
        this.accountType = accountType;
        this.accounts = accounts;
        this.status = status;
        this.query = query;
        this.currency = currency;
        this.currencyConversion = currencyConversion;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.frequency = frequency;
        this.includeSplits = includeSplits;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccounts() {
        return accounts;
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

    public String getQuery() {
        return query;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the boxed value as stored; assigning it to a primitive boolean when it is null
     * throws NullPointerException, and the same holds for isIncludeSplits.
     */
    public Boolean isCurrencyConversion() {
        return currencyConversion;
    }

    public Boolean isIncludeSplits() {
        return includeSplits;
    }
}
