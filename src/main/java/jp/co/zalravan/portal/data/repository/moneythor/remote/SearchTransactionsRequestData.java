/*
 * Immutable body for a transaction search that holds twenty-six filter, sort and paging values,
 * which the constructor copies into final fields. Gson serializes each field under its
 * SerializedName key, so renaming a Java field leaves the JSON unchanged, but editing an
 * annotation changes it. Most fields are boxed (String, Double, Boolean) and may be null. page and
 * count are primitive ints, so they always carry a number, which is zero if the caller passed
 * zero. The getters just return the stored values.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

public class SearchTransactionsRequestData {

    /**
     * key and similar are sent as given; nothing in this class ties the similar flag to a non-null
     * key.
     */
    @SerializedName("key")
    private final String key;
    @SerializedName("similar")
    private final Boolean similar;
    @SerializedName("account_type")
    private final String accountType;
    @SerializedName("accounts")
    private final String accounts;
    @SerializedName("movement")
    private final String movement;
    @SerializedName("status")
    private final String status;
    @SerializedName("query")
    private final String query;
    @SerializedName("currency")
    private final String currency;
    @SerializedName("min_date")
    private final String minDate;
    @SerializedName("max_date")
    private final String maxDate;
    /**
     * The four amount bounds are boxed Doubles, so each may be null independently of the others;
     * no check keeps a minimum at or below its maximum, so min 500.0 with max 100.0 is accepted as
     * is.
     */
    @SerializedName("min_debit_amount")
    private final Double minDebitAmount;
    @SerializedName("max_debit_amount")
    private final Double maxDebitAmount;
    @SerializedName("min_credit_amount")
    private final Double minCreditAmount;
    @SerializedName("max_credit_amount")
    private final Double maxCreditAmount;
    /**
     * Days of week travel as one string whose format is left entirely to the caller.
     */
    @SerializedName("days_of_week")
    private final String daysOfWeek;
    @SerializedName("min_authorization_date")
    private final String minAuthorizationDate;
    @SerializedName("max_authorization_date")
    private final String maxAuthorizationDate;
    /**
     * Authorization date and time bounds are separate strings, so a caller can set a time range
     * without a date range or the other way round.
     */
    @SerializedName("min_authorization_time")
    private final String minAuthorizationTime;
    @SerializedName("max_authorization_time")
    private final String maxAuthorizationTime;
    @SerializedName("sort")
    private final String sort;
    @SerializedName("order")
    private final String order;
    /**
     * Primitive int, so page can never be null and is always part of the object; a caller that
     * means no page must still pass a number.
     */
    @SerializedName("page")
    private final int page;
    /**
     * cursor sits alongside page, and the class does not require that only one of them is set.
     */
    @SerializedName("cursor")
    private final String cursor;
    /**
     * Also a primitive int that the constructor signature forces the caller to supply; zero or a
     * negative number is stored unchanged.
     */
    @SerializedName("count")
    private final int count;
    @SerializedName("expand_tip")
    private final Boolean expandTip;
    @SerializedName("include_splits")
    private final Boolean includeSplits;

    /**
     * Twenty-six positional arguments with no validation; many neighbours share a type, such as
     * the four Doubles and the four authorization strings, so an argument out of order compiles
     * and goes out under the wrong key.
     */
    public SearchTransactionsRequestData(String key,
                                         Boolean similar,
                                         String accountType,
                                         String accounts,
                                         String movement,
                                         String status,
                                         String query,
                                         String currency,
                                         String minDate,
                                         String maxDate,
                                         Double minDebitAmount,
                                         Double maxDebitAmount,
                                         Double minCreditAmount,
                                         Double maxCreditAmount,
                                         String daysOfWeek,
                                         String minAuthorizationDate,
                                         String maxAuthorizationDate,
                                         String minAuthorizationTime,
                                         String maxAuthorizationTime,
                                         String sort,
                                         String order,
                                         int page,
                                         String cursor,
                                         int count,
                                         Boolean expandTip,
                                         Boolean includeSplits) {
        this.key = key;
        this.similar = similar;
        this.accountType = accountType;
        this.accounts = accounts;
        this.movement = movement;
        this.status = status;
        this.query = query;
        this.currency = currency;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.minDebitAmount = minDebitAmount;
        this.maxDebitAmount = maxDebitAmount;
        this.minCreditAmount = minCreditAmount;
        this.maxCreditAmount = maxCreditAmount;
        this.daysOfWeek = daysOfWeek;
        this.minAuthorizationDate = minAuthorizationDate;
        this.maxAuthorizationDate = maxAuthorizationDate;
        this.minAuthorizationTime = minAuthorizationTime;
        this.maxAuthorizationTime = maxAuthorizationTime;
        this.sort = sort;
        this.order = order;
        this.page = page;
        this.cursor = cursor;
        this.count = count;
        this.expandTip = expandTip;
        this.includeSplits = includeSplits;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccounts() {
        return accounts;
    }

    /**
     * Returns the primitive value directly, so unlike the boxed getters it cannot yield null;
     * getPage behaves the same way.
     */
    public int getCount() {
        return count;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCursor() {
        return cursor;
    }

    public String getDaysOfWeek() {
        return daysOfWeek;
    }

    public String getKey() {
        return key;
    }

    public String getMaxAuthorizationDate() {
        return maxAuthorizationDate;
    }

    public String getMaxAuthorizationTime() {
        return maxAuthorizationTime;
    }

    /**
     * May return null when the bound was left unset, so unboxing to double needs a null check
     * first; the other three amount getters behave the same way.
     */
    public Double getMaxCreditAmount() {
        return maxCreditAmount;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public Double getMaxDebitAmount() {
        return maxDebitAmount;
    }

    public String getMinAuthorizationDate() {
        return minAuthorizationDate;
    }

    public String getMinAuthorizationTime() {
        return minAuthorizationTime;
    }

    public Double getMinCreditAmount() {
        return minCreditAmount;
    }

    public String getMinDate() {
        return minDate;
    }

    public Double getMinDebitAmount() {
        return minDebitAmount;
    }

    public String getMovement() {
        return movement;
    }

    public String getOrder() {
        return order;
    }

    public int getPage() {
        return page;
    }

    public String getQuery() {
        return query;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the boxed Boolean as stored, which may be null; unboxing a null throws
     * NullPointerException, as with isIncludeSplits and isSimilar below.
     */
    public Boolean isExpandTip() {
        return expandTip;
    }

    public Boolean isIncludeSplits() {
        return includeSplits;
    }

    public Boolean isSimilar() {
        return similar;
    }
}
