/*
 * Holds one financial transaction as read from JSON: amount, currency, balance, date and
 * descriptive strings, plus nested tips, line items and custom fields. Transactions are reached
 * through the payload array of DtoTransactionsResponseData. Each field has a getter and no setter,
 * so values come only from deserialization.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTransaction {

        /**
         * amount and balance are doubles, so fractional currency values are held as binary
         * floating point, and a missing key leaves 0.0.
         */
        @SerializedName("amount")
        private double amount;

        @SerializedName("currency")
        private String currency;

        @SerializedName("movement")
        private String movement;

        @SerializedName("authorization")
        private String authorization;

        /**
         * date is kept as unparsed text, so callers must handle any date format.
         */
        @SerializedName("date")
        private String date;

        @SerializedName("description")
        private String description;

        // Transaction Tips
        @SerializedName("tips")
        private DtoTransactionTip[] tips;

        // Line Items
        @SerializedName("line_items")
        private DtoTransactionLineItem[] lineItems;

        /**
         * original_category is stored as given, and no category mapping happens in this class.
         */
        @SerializedName("original_category")
        private String originalCategory;

        @SerializedName("account_name")
        private String accountName;

        @SerializedName("account_key")
        private String accountKey;

        @SerializedName("status")
        private String status;

        @SerializedName("key")
        private String key;

        @SerializedName("extraction")
        private String extraction;

        @SerializedName("balance")
        private double balance;

        @SerializedName("type")
        private String type;

        /**
         * Custom fields use the same DtoCustomField type as DtoTransactionLineItem.
         */
        @SerializedName("custom_fields")
        private DtoCustomField[] customFields;

        public double getAmount() {
                return amount;
        }

        public String getCurrency() {
                return currency;
        }

        public String getMovement() {
                return movement;
        }

        public String getAuthorization() {
                return authorization;
        }

        public String getDate() {
                return date;
        }

        public String getDescription() {
                return description;
        }

        /**
         * Returns the stored array itself, so a caller that changes its elements changes this
         * transaction. Returns null when tips is absent.
         */
        public DtoTransactionTip[] getTips() {
                return tips;
        }

        public DtoTransactionLineItem[] getLineItems() {
                return lineItems;
        }

        public String getOriginalCategory() {
                return originalCategory;
        }

        public String getAccountName() {
                return accountName;
        }

        public String getAccountKey() {
                return accountKey;
        }

        public String getStatus() {
                return status;
        }

        public String getKey() {
                return key;
        }

        public String getExtraction() {
                return extraction;
        }

        public double getBalance() {
                return balance;
        }

        public String getType() {
                return type;
        }

        public DtoCustomField[] getCustomFields() {
                return customFields;
        }
}
