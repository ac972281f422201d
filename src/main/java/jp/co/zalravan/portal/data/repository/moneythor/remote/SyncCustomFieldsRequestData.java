/*
 * Body for syncing custom fields: a key plus a list sent under custom_fields. The constructor
 * stores the caller's list itself and getCustomFields returns that same reference, so changes made
 * through either side show up in the serialized request.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SyncCustomFieldsRequestData {

    @SerializedName("key")
    private final String key;
    @SerializedName("custom_fields")
    private final List<SyncCustomField> customFields;

    public SyncCustomFieldsRequestData(String key, List<SyncCustomField> customFields) {
        this.key = key;
        this.customFields = customFields;
    }

    public List<SyncCustomField> getCustomFields() {
        return customFields;
    }

    public String getKey() {
        return key;
    }
}
