package jp.co.zalravan.portal.data.repository.ralralia.remote.dto;

import java.util.List;

/**
 * The balances of one personal account (GET accounts/{id}/balances.json).
 */
public class DtoPersonalAccountBalances {
    private List<DtoAccountBalance> accountBalances;

    public List<DtoAccountBalance> getAccountBalances() {
        return accountBalances;
    }

    /** The balance is a decimal string, read with new BigDecimal(String). */
    public static class DtoAccountBalance {
        private long accountId;
        private String balance;
        private String date;
        private long id;

        public long getAccountId() {
            return accountId;
        }

        public String getBalance() {
            return balance;
        }

        public String getDate() {
            return date;
        }

        public long getId() {
            return id;
        }
    }
}
