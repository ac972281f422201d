package accountlist;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.gateway.AccountGatewayImpl;
import jp.co.zalravan.portal.ui.main.select.account.SelectAccountActivity;
import okb.ralralia.account.Account;

/**
 * Runs on the UI thread: rebuilds the picker's rows from the view model's accounts and redraws the
 * list (attaching the adapter on the first run).
 */
public final class AccountListRefreshTask implements Runnable {
    public final SelectAccountActivity activity;

    public AccountListRefreshTask(SelectAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<Account> accounts = activity.viewModel.accounts.get();
        activity.accounts.clear();
        if (accounts != null) {
            AccountGatewayImpl gateway = (AccountGatewayImpl) activity.viewModel.component;
            for (Account account : accounts) {
                activity.accounts.add(new DetailItem(account, gateway.client.isSelectedAccount(account.id), gateway, activity));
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
