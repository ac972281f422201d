/*
 * Holds a list of account groups, each with its group number, institution key, and aggregation
 * state, status and timestamps as raw strings.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote.dto;

import java.util.List;

public class DtoAccountGroups {
    private List<AccountGroup> accountGroups;

    public List<AccountGroup> getAccountGroups() {
        return accountGroups;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing DtoAccountGroups. No code here
     * assigns a field, so unset fields stay null or 0.
     */
    public class AccountGroup {
        private long accountGroup;
        /**
         * Raw string. AggregationState.of accepts only success, running or error.
         */
        private String aggregationState;
        private String aggregationStatus;
        @Deprecated
        private long id;
        private String institutionEntityKey;
        private String lastAggregatedAt;
        private String lastAggregatedSuccess;

        public long getAccountGroup() {
            return accountGroup;
        }

        public String getAggregationState() {
            return aggregationState;
        }

        public String getAggregationStatus() {
            return aggregationStatus;
        }

        @Deprecated
        public long getId() {
            return id;
        }

        public String getInstitutionEntityKey() {
            return institutionEntityKey;
        }

        public String getLastAggregatedAt() {
            return lastAggregatedAt;
        }

        public String getLastAggregatedSuccess() {
            return lastAggregatedSuccess;
        }
    }
}
