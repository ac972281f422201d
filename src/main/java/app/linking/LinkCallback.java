/*
 * Reports how a linking flow ended: an AccountList of collected steps, or an error.
 */
package app.linking;

import okb.ralralia.account.AccountList;

public interface LinkCallback {
    void onComplete(AccountList result);

    void onError(Throwable error);
}
