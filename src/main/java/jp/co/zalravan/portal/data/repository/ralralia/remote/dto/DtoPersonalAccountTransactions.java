/*
 * Holds a list of personal-account transactions. Its inner class has the same fields as the
 * investment transaction class, but getExpenseType here returns int.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote.dto;

import java.util.HashMap;
import java.util.List;

public class DtoPersonalAccountTransactions {
    private List<DtoTransaction> transactions;

    public List<DtoTransaction> getTransactions() {
        return transactions;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing DtoPersonalAccountTransactions.
     * Fields are only read in this class and keep null or 0 until assigned elsewhere.
     */
    public class DtoTransaction {
        /**
         * accountId, categoryId and id are primitive longs, so a missing value reads as 0 rather
         * than null.
         */
        private long accountId;
        private double amount;
        private HashMap<String, String> attributes;
        private long categoryId;
        private String createdAt;
        private String date;
        private String descriptionGuest;
        private String descriptionPretty;
        private String descriptionRaw;
        private int expenseType;
        private long id;
        private String updatedAt;

        public long getAccountId() {
            return accountId;
        }

        public double getAmount() {
            return amount;
        }

        public HashMap<String, String> getAttributes() {
            // Returns the stored map itself, not a copy, so changes made through it are seen by
            // every holder of this object.
            return attributes;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDate() {
            return date;
        }

        public String getDescriptionGuest() {
            return descriptionGuest;
        }

        public String getDescriptionPretty() {
            return descriptionPretty;
        }

        public String getDescriptionRaw() {
            return descriptionRaw;
        }

        public int getExpenseType() {
            return expenseType;
        }

        public long getId() {
            return id;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}
