/*
 * Builds the body for a transactions request: it stores the mode as the string from getModeType
 * and the Order as its lowercase text, beside an account id and two primitive int inquiry dates.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

public class TransactionsRequestData {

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

    /**
     * A null mode or order throws NullPointerException here because both are dereferenced;
     * Order.ASC, for example, is stored as asc.
     */
    public TransactionsRequestData(AutoManualMode mode, String accountId, Order order, int inquiryDateFrom, int inquiryDateTo) {
        this.autoManualMode = mode.getModeType();
        this.accountId = accountId;
        this.order = Order.toTypeString(order);
        this.inquiryDateFrom = inquiryDateFrom;
        this.inquiryDateTo = inquiryDateTo;
    }

    public enum Order {

        ASC("asc"), DESC("desc");

        private String type;

        Order(String type) {
            this.type = type;
        }

        /**
         * Static form of getType: toTypeString(DESC) and DESC.getType() both return desc, but only
         * the static one is used by the constructor, and it fails on null.
         */
        public static String toTypeString(Order order) {
            return order.type;
        }

        public String getType() {
            return type;
        }
    }

}
