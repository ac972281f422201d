/*
 * Holds a localized label for a category as label, language and value strings, each null when
 * absent. Choosing the entry for a display language is left to the caller.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoCategoryLocales {

    @SerializedName("label")
    private String label;           // ラベル
    @SerializedName("language")
    private String language;        // 言語
    @SerializedName("value")
    private String value;           // 値

    public String getLabel() {
        return label;
    }

    public String getLanguage() {
        return language;
    }

    public String getValue() {
        return value;
    }
}
