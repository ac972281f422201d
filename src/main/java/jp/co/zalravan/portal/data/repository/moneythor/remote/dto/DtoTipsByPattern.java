/*
 * Outer envelope for a pattern-based tip list, holding shared common data plus the response data
 * that carries the tip array.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoTipsByPattern {

        /**
         * Common data field
         */
        private DtoCommonData commonData;

        /**
         * Response Data
         */
        private DtoTipsByPatternResponseData responseData;

        public DtoCommonData getCommonData() {
                return commonData;
        }

        /**
         * The getter name differs from the field name, and Gson maps fields rather than getters,
         * so under default naming the JSON key must be responseData.
         */
        public DtoTipsByPatternResponseData getDtoTipsByPatternResponseData() {
                return responseData;
        }
}
