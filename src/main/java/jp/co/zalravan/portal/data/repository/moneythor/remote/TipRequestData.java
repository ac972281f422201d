package jp.co.zalravan.portal.data.repository.moneythor.remote;

import x8.b_2;

public class TipRequestData {

    @b_2("tip_key")
    private final String tipKey;
    @b_2("format")
    private final String format;

    /**
     * Both values are stored unchecked, so a null tipKey or format is kept and returned as null.
     */
    public TipRequestData(String tipKey, String format) {
        this.tipKey = tipKey;
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public String getTipKey() {
        return tipKey;
    }
}
