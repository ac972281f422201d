package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

/**
 * One label/value pair for a language. Nothing here keeps languages unique within a list.
 */
public class DtoCategoryLocales {

    @b_2("label")
    private String label;           // ラベル
    @b_2("language")
    private String language;        // 言語
    @b_2("value")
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
