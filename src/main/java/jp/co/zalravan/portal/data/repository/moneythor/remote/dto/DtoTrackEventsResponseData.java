package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.SerializedName;

/**
 * Declares only a header; there is no payload field to read.
 */
public class DtoTrackEventsResponseData {

        @SerializedName("header")
        private DtoHeader header;

        public DtoHeader getHeader() {
                return header;
        }
}
