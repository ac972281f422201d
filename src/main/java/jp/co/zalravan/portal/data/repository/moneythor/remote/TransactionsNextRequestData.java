/*
 * Builds the body for a next-transactions request and turns typed inputs into plain values at
 * construction: mode becomes the string from getModeType, and Order becomes its lowercase text.
 * All six fields are final with camelCase JSON keys, and the three ints are primitives that are
 * always present.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

public class TransactionsNextRequestData {

    @SerializedName("autoManualMode")
    private final String autoManualMode;
    @SerializedName("accountId")
    private final String accountId;
    @SerializedName("order")
    private final String order;
    @SerializedName("inquiryDateFrom")
    private final int inquiryDateFrom;
    @SerializedName("inquiryDateTo")
    private final int inquiryDateTo;
    @SerializedName("transactionNo")
    private final int transactionNo;

    /**
     * Dereferences both mode and order, so a null for either throws NullPointerException here;
     * passing Order.DESC, for example, stores the string desc in the order field.
     */
    public TransactionsNextRequestData(AutoManualMode mode, String accountId, Order order, int inquiryDateFrom, int inquiryDateTo, int transactionNo) {
        this.autoManualMode = mode.getModeType();
        this.accountId = accountId;
        this.order = Order.toTypeString(order);
        this.inquiryDateFrom = inquiryDateFrom;
        this.inquiryDateTo = inquiryDateTo;
        this.transactionNo = transactionNo;
    }

    /**
     * Nested in this class, so it is a separate type from TransactionsRequestData.Order even
     * though both hold the same two constants.
     */
    public enum Order {

        ASC("asc"), DESC("desc");

        private String type;

        Order(String type) {
            this.type = type;
        }

        public static String toTypeString(Order order) {
            return order.type;
        }

        public String getType() {
            return type;
        }
    }

}
