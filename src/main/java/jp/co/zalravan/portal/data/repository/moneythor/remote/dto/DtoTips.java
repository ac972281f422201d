package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

/**
 * Data Transfer Object for Tips
 */
public class DtoTips {

        /**
         * Common data field
         */
        private DtoCommonData commonData;

        /**
         * Response Data
         */
        private DtoTipResponseData responseData;

        public DtoCommonData getCommonData() {
                return commonData;
        }

        /**
         * Null until something sets it, since the field has no initializer.
         */
        public DtoTipResponseData getResponseData() {
                return responseData;
        }
}
