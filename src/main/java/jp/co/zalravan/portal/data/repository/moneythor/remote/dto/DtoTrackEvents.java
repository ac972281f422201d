/*
 * Result of an event-tracking call, holding an error string and response data that carries only a
 * header.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoTrackEvents {

        private String error;

        private DtoTrackEventsResponseData responseData;

        public String getError() {
                return error;
        }

        public DtoTrackEventsResponseData getResponseData() {
                return responseData;
        }
}
