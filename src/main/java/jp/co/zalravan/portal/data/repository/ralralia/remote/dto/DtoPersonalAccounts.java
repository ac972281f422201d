/*
 * Holds a list of personal accounts with the same fields as the investment and point account
 * classes, except that the balance sits in a field named currentBalance. Each account carries a
 * numeric id and group, several code strings, institution details and timestamp strings. All of
 * these are private and exposed only through getters, and nothing here sets them.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote.dto;

import java.util.List;

public class DtoPersonalAccounts {
    private List<DtoAccount> accounts;

    public List<DtoAccount> getAccounts() {
        return accounts;
    }

    /**
     * A non-static inner class, so constructing one requires an enclosing DtoPersonalAccounts
     * instance.
     */
    public class DtoAccount {
        private long accountGroup;
        private String accountSubtype;
        /**
         * accountType and accountSubtype are raw codes. AccountSubType.fromParam turns the
         * sub-type into a constant and returns UNDEFINED when it is unknown or null.
         */
        private String accountType;
        /**
         * Raw state string. AggregationState.of accepts only success, running or error and throws
         * IllegalArgumentException for anything else.
         */
        private String aggregationState;
        private String aggregationStatus;
        private String branchName;
        private String createdAt;
        private String currency;
        /**
         * The balance is kept as a string, so numeric parsing and its failure handling fall to the
         * caller.
         */
        private String currentBalance;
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
