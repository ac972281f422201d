/*
 * Sums the balances of a list of point accounts and hands the total as a single Money to the
 * wrapped callback, passing failures straight through.
 */
package app.gateway;

import java.math.BigDecimal;
import java.util.List;

import app.service.DataCallback;
import okb.ralralia.account.Account;
import okb.ralralia.account.Money;

/**
 * Turns the point accounts of RalraLiaRepository.getPointAccounts into their total balance for the service list.
 */
public final class PointAccountsCallback implements DataCallback.Callback2<List<Account>> {
    /**
     * Receives a Money on success rather than the account list.
     */
    public final DataCallback.Callback2 callback;

    public PointAccountsCallback(DataCallback.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Account> accounts) {
        BigDecimal total = BigDecimal.ZERO;
        for (Account account : accounts) {
            // A null balance adds nothing, and an empty list gives zero: balances 100, null and 50
            // total 150.
            if (account.balance != null) {
                total = total.add(account.balance);
            }
        }
        callback.onSuccess(new Money(total));
    }

    @Override
    public void onFailure(Throwable th) {
        callback.onFailure(th);
    }
}
