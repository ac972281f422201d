package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

public class DtoCustomField {

    /**
     * Flags default to false when absent, so a missing immutable reads as changeable.
     */
    @b_2("core")
    private boolean core;           // コア項目フラグ
    @b_2("immutable")
    private boolean immutable;      // 変更不可フラグ
    @b_2("name")
    private String name;            // 名前
    @b_2("value")
    private String value;           // 値

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isCore() {
        return core;
    }

    public boolean isImmutable() {
        return immutable;
    }
}
