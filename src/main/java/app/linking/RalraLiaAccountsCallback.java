/*
 * Finishes the flow after an account fetch: an empty result adds MONEY_TREE_ACCOUNT_REGISTER
 * before completing, and a failure goes straight to onError.
 */
package app.linking;

import java.util.List;

import okb.ralralia.account.AccountList;

import app.service.DataCallback;

public final class RalraLiaAccountsCallback implements DataCallback.Callback2 {

    public final List steps;
    public final LinkCallback callback;

    public RalraLiaAccountsCallback(List steps, LinkCallback callback) {
        this.steps = steps;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        // Assumes the result is a List; any other type throws ClassCastException.
        if (((List) result).isEmpty()) {
            steps.add(LinkStep.MONEY_TREE_ACCOUNT_REGISTER);
        }
        callback.onComplete(new AccountList(steps));
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
