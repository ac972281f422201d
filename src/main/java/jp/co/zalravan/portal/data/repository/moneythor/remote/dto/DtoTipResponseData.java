/*
 * Wraps a single-tip response as a header plus one DtoTip payload; DtoTips reaches it through its
 * responseData field.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTipResponseData {

        @SerializedName("header")
        private DtoHeader header;

        @SerializedName("payload")
        private DtoTip payload;

        public DtoHeader getHeader() {
                return header;
        }

        public DtoTip getPayload() {
                return payload;
        }
}
