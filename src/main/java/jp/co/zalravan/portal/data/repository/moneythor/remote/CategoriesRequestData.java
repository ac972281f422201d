/*
 * Filter for the categories call: a category type, a date range and whether splits are included,
 * sent under snake_case keys such as category_type and min_date.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

public class CategoriesRequestData {
    @SerializedName("category_type")
    private final String categoryType;

    @SerializedName("min_date")
    private final String minDate;

    @SerializedName("max_date")
    private final String maxDate;

    /**
     * Boxed, so it can be null as well as true or false.
     */
    @SerializedName("include_splits")
    private final Boolean includeSplits;

    /**
     * Each value is stored as given; the dates are plain strings and nothing here checks their
     * format or that min_date comes before max_date.
     */
    public CategoriesRequestData(String categoryType, String minDate, String maxDate, Boolean includeSplits) {
        this.categoryType = categoryType;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.includeSplits = includeSplits;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public String getMinDate() {
        return minDate;
    }

    public Boolean isIncludeSplits() {
        return includeSplits;
    }
}
