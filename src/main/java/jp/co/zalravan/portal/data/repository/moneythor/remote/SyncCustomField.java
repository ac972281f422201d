/*
 * A name/value pair serialized by Gson, where SerializedName fixes the JSON keys "name" and
 * "value" regardless of the Java field names.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

/**
 * One custom field (custom_description = category, notes = memo) sent by syncCustomFields.
 */
public class SyncCustomField {

    @SerializedName("name")
    private final String name;
    @SerializedName("value")
    private final String value;

    public SyncCustomField(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
