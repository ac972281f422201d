/*
 * Outer envelope for a transaction list, holding common data plus response data whose payload
 * holds the transactions.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

/**
 * Data Transfer Object for Transactions
 */
public class DtoTransactions {

        /**
         * Common data field
         */
        private DtoCommonData commonData;

        /**
         * Response data
         */
        private DtoTransactionsResponseData responseData;

        public DtoCommonData getCommonData() {
                return commonData;
        }

        public DtoTransactionsResponseData getResponseData() {
                return responseData;
        }
}
