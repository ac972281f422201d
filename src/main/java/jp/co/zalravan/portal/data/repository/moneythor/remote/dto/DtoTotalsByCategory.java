/*
 * Outer result for totals by category, holding an error code and description next to the response
 * data.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoTotalsByCategory {

        private String error;

        private String errorDescription;

        private DtoTotalsByCategoryResponseData responseData;

        public String getError() {
                return error;
        }

        public String getErrorDescription() {
                return errorDescription;
        }

        public DtoTotalsByCategoryResponseData getResponseData() {
                return responseData;
        }
}
