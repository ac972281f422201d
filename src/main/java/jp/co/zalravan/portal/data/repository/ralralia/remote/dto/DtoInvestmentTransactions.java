/*
 * Holds a list of investment transactions, each with its account id, amount, category, date, three
 * description strings, expense type and a string-to-string attribute map.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote.dto;

import java.util.HashMap;
import java.util.List;

public class DtoInvestmentTransactions {
    private List<DtoTransaction> transactions;

    public List<DtoTransaction> getTransactions() {
        return transactions;
    }

    public class DtoTransaction {
        private long accountId;
        /**
         * A double, so amounts are binary floating point and some decimal fractions are not
         * represented exactly.
         */
        private double amount;
        /**
         * Declared as HashMap rather than Map. It stays null when never assigned, so callers need
         * a null check before reading keys.
         */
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

        /**
         * The field is an int but this getter returns long, widening the value. The
         * personal-account transaction class returns int for the same field.
         */
        public long getExpenseType() {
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
