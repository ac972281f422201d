/*
 * Lists the three aggregation states and parses a state string into one of them, rejecting any
 * other string.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote.constants;

/**
 * 口座等の取得状況
 */
public enum AggregationState {
    success,
    running,
    error;

    public static AggregationState of(final String name) {
        for (AggregationState aggregationState : values()) {
            // This is an exact, case-sensitive match on the lowercase constant names, so "Success"
            // throws below. A null name throws NullPointerException here.
            if (name.equals(aggregationState.name())) {
                return aggregationState;
            }
        }
        throw new IllegalArgumentException("Aggregation state " + name + " は存在しません");
    }
}
