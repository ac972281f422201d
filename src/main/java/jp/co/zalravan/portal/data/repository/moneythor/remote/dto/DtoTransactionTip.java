/*
 * Holds one tip attached to a transaction, read from the tips array of DtoTransaction through the
 * JSON keys named in each @SerializedName annotation. Its fields largely match DtoTipByPattern,
 * but it has no target and uses DtoMerchant rather than DtoMerchantInfo. Because of this, the two
 * types are not interchangeable. Values are set only by deserialization and are read through
 * getters.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTransactionTip {

        @SerializedName("tip_key")
        private String tipKey;

        @SerializedName("creation")
        private String creation;

        @SerializedName("family")
        private String family;

        @SerializedName("hashtag")
        private String hashtag;

        @SerializedName("origin")
        private String origin;

        @SerializedName("title")
        private String title;

        /**
         * data stays a raw string and is not parsed here.
         */
        @SerializedName("data")
        private String data;

        /**
         * Typed as DtoMerchant, unlike the DtoMerchantInfo used by DtoTipByPattern, so code that
         * maps both must handle the two merchant shapes separately.
         */
        @SerializedName("merchant")
        private DtoMerchant merchant;

        @SerializedName("latency_mode")
        private String latencyMode;

        /**
         * latencyDays, height and priority are primitive ints, so each stays 0 when its key is
         * missing.
         */
        @SerializedName("latency_days")
        private int latencyDays;

        @SerializedName("latency_event")
        private String latencyEvent;

        @SerializedName("cashback")
        private DtoCashbackInfo cashback;

        @SerializedName("height")
        private int height;

        /**
         * running_from and running_to stay raw strings, so comparing them as dates needs parsing
         * by the caller.
         */
        @SerializedName("running_from")
        private String runningFrom;

        @SerializedName("running_to")
        private String runningTo;

        @SerializedName("priority")
        private int priority;

        @SerializedName("status")
        private String status;

        @SerializedName("events")
        private DtoTipEvent[] events;

        public String getTipKey() {
                return tipKey;
        }

        public String getCreation() {
                return creation;
        }

        public String getFamily() {
                return family;
        }

        public String getHashtag() {
                return hashtag;
        }

        public String getOrigin() {
                return origin;
        }

        public String getTitle() {
                return title;
        }

        public String getData() {
                return data;
        }

        public DtoMerchant getMerchant() {
                return merchant;
        }

        public String getLatencyMode() {
                return latencyMode;
        }

        public int getLatencyDays() {
                return latencyDays;
        }

        public String getLatencyEvent() {
                return latencyEvent;
        }

        public DtoCashbackInfo getCashback() {
                return cashback;
        }

        public int getHeight() {
                return height;
        }

        public String getRunningFrom() {
                return runningFrom;
        }

        public String getRunningTo() {
                return runningTo;
        }

        public int getPriority() {
                return priority;
        }

        public String getStatus() {
                return status;
        }

        /**
         * Returns the array itself rather than a copy, or null if events is absent.
         */
        public DtoTipEvent[] getEvents() {
                return events;
        }
}
