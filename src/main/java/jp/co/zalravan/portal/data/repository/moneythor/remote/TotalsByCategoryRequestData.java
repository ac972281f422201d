package jp.co.zalravan.portal.data.repository.moneythor.remote;

import x8.b_2;

/**
 * Immutable payload. All fields are reference types stored unchecked, so any of them may be null.
 */
public class TotalsByCategoryRequestData {

    @b_2("account_type")
    private final String accountType;
    @b_2("accounts")
    private final String accounts;
    @b_2("currency")
    private final String currency;
    @b_2("movement")
    private final String movement;
    @b_2("status")
    private final String status;
    /**
     * Dates are plain Strings with no parsing here, and nothing checks that minDate precedes
     * maxDate.
     */
    @b_2("min_date")
    private final String minDate;
    @b_2("max_date")
    private final String maxDate;
    @b_2("frequency")
    private final String frequency;
    @b_2("category")
    private final String category;
    @b_2("include_splits")
    private final Boolean includeSplits;

    /**
     * The parameter order differs from SearchPeriodIcTotalsRequestData: currency comes third, and
     * movement and category are added. Arguments copied from one call to the other would land in
     * the wrong fields.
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
     * The boxed result may be null when constructed with null.
     */
    public Boolean isIncludeSplits() {
        return includeSplits;
    }

}
