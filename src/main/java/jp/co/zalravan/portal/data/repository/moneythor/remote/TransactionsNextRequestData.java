package jp.co.zalravan.portal.data.repository.moneythor.remote;

import x8.b_2;

public class TransactionsNextRequestData {

    @b_2("autoManualMode")
    private final String autoManualMode;
    @b_2("accountId")
    private final String accountId;
    @b_2("order")
    private final String order;
    @b_2("inquiryDateFrom")
    private final int inquiryDateFrom;
    @b_2("inquiryDateTo")
    private final int inquiryDateTo;
    /**
     * transactionNo is the one field this class adds over TransactionsRequestData.
     */
    @b_2("transactionNo")
    private final int transactionNo;

    /**
     * mode and order are dereferenced at once, so passing null for either throws
     * NullPointerException here. Only the Strings they yield are kept.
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
     * This enum is separate from TransactionsRequestData.Order; the two are not interchangeable
     * despite having equal constants.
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
