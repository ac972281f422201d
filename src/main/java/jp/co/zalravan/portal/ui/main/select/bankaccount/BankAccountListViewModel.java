/*
 * Loads the bank accounts through the ApiService when constructed and exposes them through the
 * observable accounts field. Change handling goes to BankAccountListSuccessTask and the request
 * result to BankAccountCallback, both of which are given this view model. The component must be an
 * ApiServiceImpl for the request to start, and onCleared drops the listener.
 */
package jp.co.zalravan.portal.ui.main.select.bankaccount;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.gateway.AccountGateway;
import api.ApiService;
import api.ApiServiceImpl;
import bankaccountlist.BankAccountCallback;
import bankaccountlist.BankAccountListListener;
import bankaccountlist.BankAccountListSuccessTask;
import okb.ralralia.account.Account;

import java.util.Collections;
import java.util.List;

public final class BankAccountListViewModel extends ViewModel {

    public ApiService component;

    public final ObservableField<List<Account>> accounts = new ObservableField<>();
    public BankAccountListListener listener;

    public BankAccountListViewModel(ApiService component) {
        this.component = component;

        // Set before the callback is registered, so this initial empty list triggers no
        // notification.
        accounts.set(Collections.<Account>emptyList());
        accounts.addOnPropertyChangedCallback(new BankAccountListSuccessTask(this));

        ((ApiServiceImpl) this.component).client.getAccounts(new BankAccountCallback(this));
    }

    @Override
    public void onCleared() {
        if (listener != null) {
            listener = null;
        }
    }

    public final void sortAccounts(List<Account> accounts) {
        // Sorts the given list in place, largest balance first; a null balance throws.
        Collections.sort(accounts, new BankAccountComparator());
    }

    public static final class BankAccountListViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public AccountGateway component;
        public ApiService repository;

        public BankAccountListViewModelFactory(AccountGateway component, ApiService repository) {
            this.component = component;
            this.repository = repository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Always builds a BankAccountListViewModel from repository, whatever modelClass asks
            // for; the unchecked cast fails at the caller for any other class.
            BankAccountListViewModel result = new BankAccountListViewModel(repository);
            return (T) result;
        }
    }
}
