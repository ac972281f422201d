/*
 * Identifying block placed in every request wrapper: two ids, an app key, a sender and a list of
 * name-value extras. With no @SerializedName on these fields, Gson writes each one under its own
 * name, such as appliKey or internalId.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import java.util.List;

public class CommonData 
{
    private final String externalId;
    private final String appliKey;
    private final String internalId;
    private final String sender;
    private final List<Custom> custom;

    public CommonData(String externalId, String appliKey, String internalId, String sender, List<Custom> custom) {
        this.externalId = externalId;
        this.appliKey = appliKey;
        this.internalId = internalId;
        this.sender = sender;
        // The list is stored by reference, not copied, so changes the caller makes to it later
        // show up in the serialized request.
        this.custom = custom;
    }

    public String getAppliKey() {
        return appliKey;
    }

    public List<Custom> getCustom() {
        return custom;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getInternalId() {
        return internalId;
    }

    public String getSender() {
        return sender;
    }

    public static class Custom {
        private final String name;
        /**
         * Declared as Object, so Gson serializes it by its runtime type; a String becomes a JSON
         * string and an Integer a JSON number.
         */
        private final Object value;

        public Custom(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public Object getValue() {
            return value;
        }
    }
}
