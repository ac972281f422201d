/*
 * Immutable body for a tips-by-pattern query: twelve filter values are copied into final fields
 * and serialized by Gson under their snake_case SerializedName keys. Every field except expandTip
 * is a String and can be null; expandTip is a boxed Boolean, so it can be null too. The getters
 * return the stored values and do nothing else.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

public class TipsByPatternRequestData {

    @SerializedName("account_type")
    private final String accountType;
    @SerializedName("accounts")
    private final String accounts;
    /**
     * Date bounds are opaque strings; their format and their order are not checked here.
     */
    @SerializedName("min_date")
    private final String minDate;
    @SerializedName("max_date")
    private final String maxDate;
    @SerializedName("target")
    private final String target;
    /**
     * excludeEvents is a single string, not a list, so any multi-value form must already be
     * encoded by the caller.
     */
    @SerializedName("exclude_events")
    private final String excludeEvents;
    @SerializedName("family")
    private final String family;
    @SerializedName("type")
    private final String type;
    @SerializedName("match")
    private final String match;
    @SerializedName("expand_tip")
    private final Boolean expandTip;
    @SerializedName("origin")
    private final String origin;
    @SerializedName("status")
    private final String status;

    /**
     * Eleven of the twelve parameters are Strings, taken by position without checks; swapping
     * neighbours such as family and type, or target and match, compiles and sends the values under
     * each other's keys.
     */
    public TipsByPatternRequestData(String accountType,
                                    String accounts,
                                    String minDate,
                                    String maxDate,
                                    String target,
                                    String excludeEvents,
                                    String family,
                                    String type,
                                    String match,
                                    Boolean expandTip,
                                    String origin,
                                    String status) {
        this.accountType = accountType;
        this.accounts = accounts;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.target = target;
        this.excludeEvents = excludeEvents;
        this.family = family;
        this.type = type;
        this.match = match;
        this.expandTip = expandTip;
        this.origin = origin;
        this.status = status;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccounts() {
        return accounts;
    }

    public String getExcludeEvents() {
        return excludeEvents;
    }

    public String getFamily() {
        return family;
    }

    public String getMatch() {
        return match;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public String getMinDate() {
        return minDate;
    }

    public String getOrigin() {
        return origin;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the boxed flag, which may be null; unbox it only after a null check.
     */
    public Boolean isExpandTip() {
        return expandTip;
    }
}
