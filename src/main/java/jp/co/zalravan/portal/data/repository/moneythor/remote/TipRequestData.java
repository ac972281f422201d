/*
 * Two-field body that names a tip by tip_key and the wanted format; both strings, null included,
 * are stored as given and read back by the getters.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

public class TipRequestData {

    @SerializedName("tip_key")
    private final String tipKey;
    @SerializedName("format")
    private final String format;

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
