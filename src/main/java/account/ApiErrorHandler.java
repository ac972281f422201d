/*
 * Handles an API failure. With no connection it posts the some_error screen. With a connection it
 * posts, as the selected account, an Account in AggregationState.error with empty strings and
 * BigDecimal.ZERO. In both cases it then shows err_api_gw.
 */
package account;

import java.math.BigDecimal;

import util.ErrorDialogs;
import app.ui.error.ErrorScreen;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AccountSubType;
import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AggregationState;
import okb.ralralia.account.Account;

public final class ApiErrorHandler implements Runnable {
    public final AccountFragment fragment;

    public ApiErrorHandler(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!ErrorDialogs.isConnected(this.fragment.getActivity())) {
            this.fragment.sharedViewModel.errorEvent.postValue(
                    ErrorScreen.some_error);
        } else {
            // postValue lets run() work from any thread; observers receive the value on the main
            // thread.
            this.fragment.viewModel.selectedAccount.postValue(
                    new Account(0L, "", "", "", BigDecimal.ZERO, AggregationState.error, "", 2,
                            "", AccountSubType.UNDEFINED, "", "", "", false));
        }
        ErrorDialogs.showMessage(this.fragment.getActivity(), R.string.err_api_gw);
    }
}
