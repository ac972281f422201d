/*
 * Names what a tip points at by a key string and a type string, both read from JSON and returned
 * unchanged.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTipTarget {

    @SerializedName("key")
    private String key;

    @SerializedName("type")
    private String type;

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }
}
