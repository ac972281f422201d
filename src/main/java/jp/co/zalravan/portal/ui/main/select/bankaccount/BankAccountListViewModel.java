package jp.co.zalravan.portal.ui.main.select.bankaccount;

import androidx.databinding.k_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import account.AccountGateway;
import api.ApiService;
import api.ApiServiceImpl;
import bankaccountlist.BankAccountCallback;
import bankaccountlist.BankAccountListListener;
import bankaccountlist.BankAccountListSuccessTask;
import okb.ralralia.account.Account;

import java.util.Collections;
import java.util.List;

public final class BankAccountListViewModel extends y_2 {

    public ApiService component;

    public final k_2<List<Account>> accounts = new k_2<>();
    public BankAccountListListener listener;

    public BankAccountListViewModel(ApiService component) {
        this.component = component;

        // Starts as an empty list, never null.
        accounts.f(Collections.<Account>emptyList());
        // Registered before the fetch starts, so a result delivered during that call still
        // triggers the callback.
        accounts.a(new BankAccountListSuccessTask(this));

        ((ApiServiceImpl) this.component).client.getAccounts(new BankAccountCallback(this));
    }

    @Override
    public void a() {
        // Dropping the listener when the model is cleared keeps callbacks still in flight from
        // reaching the activity.
        if (listener != null) {
            listener = null;
        }
    }

    public final void sortAccounts(List<Account> accounts) {
        // Descending by balance, so the largest balance comes first.
        Collections.sort(accounts, new BankAccountComparator());
    }

    public static final class BankAccountListViewModelFactory extends z_2.d_2 {

        public AccountGateway component;
        public ApiService repository;

        public BankAccountListViewModelFactory(AccountGateway component, ApiService repository) {
            this.component = component;
            this.repository = repository;
        }

        @Override
        public <T extends y_2> T a(Class<T> modelClass) {
            // Each call builds a new model, which starts its own fetch.
            BankAccountListViewModel result = new BankAccountListViewModel(repository);
            return (T) result;
        }
    }
}
