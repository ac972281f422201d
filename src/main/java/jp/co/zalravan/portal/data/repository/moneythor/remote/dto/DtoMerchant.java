package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

/**
 * Same fields and keys as DtoMerchantInfo, but a separate type, so one cannot be passed for the
 * other.
 */
public class DtoMerchant {

    @b_2("category")
    private String category;                // カテゴリ
    @b_2("name")
    private String name;                    // 店名
    @b_2("pattern_type")
    private String patternType;             // パターンタイプ
    @b_2("pattern_value")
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
