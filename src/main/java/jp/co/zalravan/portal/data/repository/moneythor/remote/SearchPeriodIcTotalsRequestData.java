package jp.co.zalravan.portal.data.repository.moneythor.remote;

import x8.b_2;

/**
 * Immutable query payload: every field is final and set once in the constructor. All values are
 * stored exactly as given, so any of them may be null.
 */
public class SearchPeriodIcTotalsRequestData {

        @b_2("account_type")
        private final String accountType;
        @b_2("accounts")
        private final String accounts;
        @b_2("status")
        private final String status;
        @b_2("query")
        private final String query;
        @b_2("currency")
        private final String currency;
        /**
         * This is a boxed Boolean, so the flag can be left unset as null instead of being forced
         * to true or false.
         */
        @b_2("currency_conversion")
        private final Boolean currencyConversion;
        @b_2("min_date")
        private final String minDate;
        @b_2("max_date")
        private final String maxDate;
        @b_2("frequency")
        private final String frequency;
        @b_2("include_splits")
        private final Boolean includeSplits;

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
     * Returns the boxed value. Unboxing it directly in a condition throws NullPointerException
     * when it was constructed with null.
     */
    public Boolean isCurrencyConversion() {
        return currencyConversion;
    }

    public Boolean isIncludeSplits() {
        return includeSplits;
    }
}
