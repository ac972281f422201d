/*
 * Keeps only the header of an event-tracking reply; by default Gson ignores any other JSON keys,
 * such as a payload.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTrackEventsResponseData {

        @SerializedName("header")
        private DtoHeader header;

        public DtoHeader getHeader() {
                return header;
        }
}
