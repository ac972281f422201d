/*
 * Holds a list of investment accounts, each described by its group, type and sub-type codes,
 * aggregation state, institution details, currency, current value and timestamps. Every field is
 * private with only a getter. No code here assigns any field, so values stay at Java defaults
 * unless filled from outside the class.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote.dto;

import java.util.List;

public class DtoInvestmentAccounts {
    private List<DtoAccount> accounts;

    public List<DtoAccount> getAccounts() {
        return accounts;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing DtoInvestmentAccounts.
     */
    public class DtoAccount {
        /**
         * accountGroup and id are primitive longs, so an unassigned value reads 0 rather than
         * null.
         */
        private long accountGroup;
        /**
         * Sub-type code string. AccountSubType.fromParam maps it to a constant and falls back to
         * UNDEFINED for unknown codes or null.
         */
        private String accountSubtype;
        private String accountType;
        private String aggregationState;
        private String aggregationStatus;
        private String branchName;
        private String createdAt;
        private String currency;
        /**
         * Kept as a string, so parsing it to a number is left to the caller.
         */
        private String currentValue;
        private long id;
        private String institutionAccountName;
        private String institutionAccountNumber;
        private String institutionEntityKey;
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

        /**
         * Returns currentValue, because this class has no currentBalance field. The method name
         * matches the getter that the personal and point account classes use for their balance.
         */
        public String getCurrentBalance() {
            return currentValue;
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
