package bankaccountlist;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import api.ApiServiceImpl;
import jp.co.zalravan.portal.ui.main.select.bankaccount.SelectBankAccountActivity;
import okb.ralralia.account.Account;

/**
 * Runs on the UI thread: rebuilds the picker's rows from the view model's accounts and redraws the
 * list (attaching the adapter on the first run).
 */
public final class BankAccountListRefreshTask implements Runnable {
    public final SelectBankAccountActivity activity;

    public BankAccountListRefreshTask(SelectBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<Account> accounts = activity.viewModel.accounts.get();
        activity.bankAccounts.clear();
        if (accounts != null) {
            ApiServiceImpl repository = (ApiServiceImpl) activity.viewModel.component;
            for (Account account : accounts) {
                activity.bankAccounts.add(new BankAccountItem(account, repository.client.isSelectedAccount(account.owner),
                        repository, activity));
            }
        }
        // The list gets its adapter on the first run.
        if (activity.binding.recyclerView.getAdapter() == null) {
            activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.binding.recyclerView.setAdapter(activity.adapter);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
