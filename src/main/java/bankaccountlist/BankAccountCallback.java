/*
 * Success copies the received list, has the view model sort the copy and stores it in the
 * observable accounts field, whose change redraws the picker. Failure posts an error dialog to the
 * picker's UI thread.
 */
package bankaccountlist;

import java.util.ArrayList;
import java.util.List;

import app.service.DataCallback;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.select.bankaccount.BankAccountListViewModel;
import jp.co.zalravan.portal.ui.main.select.bankaccount.SelectBankAccountActivity;
import okb.ralralia.account.Account;
import util.ErrorDialogs;

/**
 * Receives the bank accounts: sorts them by balance and hands them to the view model. A failure
 * shows the API error on the picker.
 */
public final class BankAccountCallback implements DataCallback.Callback2<List<Account>> {
    public final BankAccountListViewModel viewModel;

    public BankAccountCallback(BankAccountListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(List<Account> accounts) {
        // Sorting a copy leaves the list passed in untouched.
        List<Account> sorted = new ArrayList<>(accounts);
        viewModel.sortAccounts(sorted);
        viewModel.accounts.set(sorted);
    }

    @Override
    public void onFailure(Throwable error) {
        // With no picker attached (listener null), the failure is dropped without any message.
        if (viewModel.listener != null) {
            final SelectBankAccountActivity activity = (SelectBankAccountActivity) viewModel.listener;
            // runOnUiThread puts the dialog on the UI thread whichever thread calls onFailure.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ErrorDialogs.show(activity, R.string.err_api_gw);
                }
            });
        }
    }
}
