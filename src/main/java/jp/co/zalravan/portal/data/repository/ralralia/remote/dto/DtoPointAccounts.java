/*
 * Holds a list of point accounts whose entries have the same fields as the personal account class,
 * with the balance in currentBalance. The list field is named pointAccounts, but its getter is
 * getAccounts, which gives each account list class a getAccounts method.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote.dto;

import java.util.List;

public class DtoPointAccounts {
    /**
     * Stays null when never assigned, so getAccounts can return null rather than an empty list.
     */
    private List<DtoPointAccount> pointAccounts;

    public List<DtoPointAccount> getAccounts() {
        return pointAccounts;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing DtoPointAccounts.
     */
    public class DtoPointAccount {
        /**
         * accountGroup and id are primitive longs and institutionId is a primitive int, so
         * unassigned values read as 0.
         */
        private long accountGroup;
        private String accountSubtype;
        private String accountType;
        private String aggregationState;
        private String aggregationStatus;
        private String branchName;
        private String createdAt;
        private String currency;
        /**
         * Held as a string, so converting it to a number is left to the caller.
         */
        private String currentBalance;
        private long id;
        private String institutionAccountName;
        private String institutionAccountNumber;
        private String institutionEntityKey;
        /**
         * Marked deprecated together with its getter. institutionEntityKey is the other
         * institution field in this class.
         */
        @Deprecated
        private int institutionId;
        private String lastAggregatedAt;
        private String lastAggregatedSuccess;
        private String nickname;
        private String updatedAt;

        public long getAccountGroup() {
            return accountGroup;
        }

        public String getAccountSubtype() {
            return accountSubtype;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAggregationState() {
            return aggregationState;
        }

        public String getAggregationStatus() {
            return aggregationStatus;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrentBalance() {
            return currentBalance;
        }

        public long getId() {
            return id;
        }

        public String getInstitutionAccountName() {
            return institutionAccountName;
        }

        public String getInstitutionAccountNumber() {
            return institutionAccountNumber;
        }

        public String getInstitutionEntityKey() {
            return institutionEntityKey;
        }

        @Deprecated
        public int getInstitutionId() {
            return institutionId;
        }

        public String getLastAggregatedAt() {
            return lastAggregatedAt;
        }

        public String getLastAggregatedSuccess() {
            return lastAggregatedSuccess;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}
