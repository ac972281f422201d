/*
 * Holds spending totals split by category, together with a currency, an overall total, a history
 * table and the last transaction date kept as raw text.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTotalCategories {

        @SerializedName("categories")
        private DtoTotalCategory[] categories;

        @SerializedName("currency")
        private String currency;

        /**
         * Both grandTotal and each category amount are read exactly as given; nothing here checks
         * that the category amounts add up to grandTotal.
         */
        @SerializedName("grand_total")
        private double grandTotal;

        /**
         * A JSON array of string arrays, and this class does not define what each inner position
         * means.
         */
        @SerializedName("history_total")
        private String[][] historyTotal;

        @SerializedName("last_transaction_date")
        private String lastTransactionDate;

        public DtoTotalCategory[] getCategories() {
                return categories;
        }

        public String getCurrency() {
                return currency;
        }

        public double getGrandTotal() {
                return grandTotal;
        }

        public String[][] getHistoryTotal() {
                return historyTotal;
        }

        public String getLastTransactionDate() {
                return lastTransactionDate;
        }
}
