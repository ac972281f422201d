package jp.co.zalravan.portal.data.repository.moneythor.remote;

import x8.b_2;

/**
 * Immutable payload of eleven Strings and one Boolean. Nothing is validated, so each field may be
 * null or empty.
 */
public class TipsByPatternRequestData {

    @b_2("account_type")
    private final String accountType;
    @b_2("accounts")
    private final String accounts;
    /**
     * The date bounds are kept as plain Strings, with no parsing and no check that minDate
     * precedes maxDate.
     */
    @b_2("min_date")
    private final String minDate;
    @b_2("max_date")
    private final String maxDate;
    @b_2("target")
    private final String target;
    @b_2("exclude_events")
    private final String excludeEvents;
    @b_2("family")
    private final String family;
    @b_2("type")
    private final String type;
    @b_2("match")
    private final String match;
    @b_2("expand_tip")
    private final Boolean expandTip;
    @b_2("origin")
    private final String origin;
    @b_2("status")
    private final String status;

    /**
     * The twelve parameters follow the field order exactly. Many adjacent ones are Strings, so a
     * swapped pair compiles silently.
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
     * May return null when constructed with null, so do not unbox it directly.
     */
    public Boolean isExpandTip() {
        return expandTip;
    }
}
