package util;

import java.util.List;

import okb.ralralia.account.Account;

/**
 * The accounts handed to Account.primaryAccount, which sorts value in place.
 */
public final class AccountList {
    public final List<Account> value;

    public AccountList(List<Account> value) {
        this.value = value;
    }
}
