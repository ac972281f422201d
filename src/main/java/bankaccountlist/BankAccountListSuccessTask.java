package bankaccountlist;

import androidx.databinding.Observable;

import jp.co.zalravan.portal.ui.main.select.bankaccount.BankAccountListViewModel;
import jp.co.zalravan.portal.ui.main.select.bankaccount.SelectBankAccountActivity;

/**
 * Watches the view model's accounts: every change redraws the picker on the UI thread. Dropped
 * while no picker listens.
 */
public final class BankAccountListSuccessTask extends Observable.OnPropertyChangedCallback {
    public final BankAccountListViewModel viewModel;

    public BankAccountListSuccessTask(BankAccountListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (viewModel.listener != null) {
            SelectBankAccountActivity activity = (SelectBankAccountActivity) viewModel.listener;
            activity.runOnUiThread(new BankAccountListRefreshTask(activity));
        }
    }
}
