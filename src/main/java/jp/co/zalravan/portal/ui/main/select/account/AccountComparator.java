/*
 * Orders accounts by balance, largest first.
 */
package jp.co.zalravan.portal.ui.main.select.account;

import java.util.Comparator;

import okb.ralralia.account.Account;

public final class AccountComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        Account account1 = (Account) o1;
        Account account2 = (Account) o2;
        // Swapped operands reverse natural order: balances 100 and 300 sort as 300, 100.
        return account2.balance.compareTo(account1.balance);
    }
}
