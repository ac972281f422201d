/*
 * Holds one named custom field with a string value and two flags, core and immutable. Both flags
 * default to false when absent, so a field without them reads as not core and not immutable.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoCustomField {

    @SerializedName("core")
    private boolean core;           // コア項目フラグ
    @SerializedName("immutable")
    private boolean immutable;      // 変更不可フラグ
    @SerializedName("name")
    private String name;            // 名前
    @SerializedName("value")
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
