/*
 * Holds a list of dated point balances, each linked to an account by accountId.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote.dto;

import java.util.List;

public class DtoPointBalances {
    private List<DtoPointBalance> accountBalances;

    public List<DtoPointBalance> getAccountBalances() {
        return accountBalances;
    }

    public class DtoPointBalance {
        /**
         * Boxed types, so an unassigned value is null, and auto-unboxing one, for example into an
         * int, throws NullPointerException.
         */
        private Integer accountId;
        private Double balance;
        private String date;
        private Integer id;

        public Integer getAccountId() {
            return accountId;
        }

        public Double getBalance() {
            return balance;
        }

        public String getDate() {
            return date;
        }

        public Integer getId() {
            return id;
        }
    }
}
