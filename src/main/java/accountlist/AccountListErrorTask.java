package accountlist;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.select.account.SelectAccountActivity;
import util.ErrorDialogs;

/**
 * Runs on the UI thread when the accounts could not be loaded: shows the link error.
 */
public final class AccountListErrorTask implements Runnable {
    public final SelectAccountActivity activity;

    public AccountListErrorTask(SelectAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ErrorDialogs.show(activity, R.string.err_mt_link);
    }
}
