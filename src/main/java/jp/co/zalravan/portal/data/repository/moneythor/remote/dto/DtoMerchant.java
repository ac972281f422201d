/*
 * Merchant entry with a name, a category and a pattern given as a type and a value string. Its
 * fields and JSON keys match DtoMerchantInfo, so a change to one may be needed in the other.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoMerchant {

    @SerializedName("category")
    private String category;                // カテゴリ
    @SerializedName("name")
    private String name;                    // 店名
    @SerializedName("pattern_type")
    private String patternType;             // パターンタイプ
    @SerializedName("pattern_value")
    private String patternValue;            // パターン値

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getPatternType() {
        return patternType;
    }

    public String getPatternValue() {
        return patternValue;
    }
}
