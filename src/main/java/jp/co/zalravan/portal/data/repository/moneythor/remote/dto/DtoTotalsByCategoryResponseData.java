/*
 * Pairs a response header with one DtoTotalCategories payload; DtoTotalsByCategory reaches it
 * through getResponseData.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTotalsByCategoryResponseData {

        @SerializedName("header")
        private DtoHeader header;

        /**
         * Null if the payload key is missing.
         */
        @SerializedName("payload")
        private DtoTotalCategories payload;

        public DtoHeader getHeader() {
                return header;
        }

        public DtoTotalCategories getPayload() {
                return payload;
        }
}
