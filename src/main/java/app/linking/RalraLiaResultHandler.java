/*
 * Reacts to the result of an external link step. On success it either completes at once, when
 * OKB_USE_ACCOUNT_REGISTER is already among the steps, or marks the link complete and fetches
 * accounts, whose outcome RalraLiaAccountsCallback then reports. On failure it marks the link
 * incomplete and adds MONEY_TREE_USER_LOGIN.
 */
package app.linking;

import android.app.Activity;

import java.util.List;

import okb.ralralia.account.AccountList;

import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;

public final class RalraLiaResultHandler implements LinkResultListener {

    public final LinkContext controller;
    public final List steps;
    public final LinkCallback callback;
    public final Activity activity;

    public RalraLiaResultHandler(LinkContext controller, List steps,
                                  LinkCallback callback, Activity activity) {
        this.controller = controller;
        this.steps = steps;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResult(LinkResult result) {
        controller.pendingListener = null;

        // A result that is neither Success nor FailureResult only clears the listener and never
        // reaches the callback.
        if (result instanceof LinkResult.Success) {
            // A pending account registration from the earlier stage leaves the link flag false,
            // and no fetch runs.
            if (steps.contains(LinkStep.OKB_USE_ACCOUNT_REGISTER)) {
                controller.userRepository.setIsMtLinkComp(false);
                callback.onComplete(new AccountList(steps));
            } else {
                controller.userRepository.setIsMtLinkComp(true);

                controller.ralraLiaRepository.getAccounts(
                        new RalraLiaAccountsCallback(steps, callback), activity
                );
            }
        } else if (result instanceof LinkResult.FailureResult) {
            controller.userRepository.setIsMtLinkComp(false);
            steps.add(LinkStep.MONEY_TREE_USER_LOGIN);
            callback.onComplete(new AccountList(steps));
        }
    }
}
