/*
 * Loads the accounts once, when the view model is built, and publishes them grouped and sorted
 * through the observable accounts field. The constructor registers a change callback, then starts
 * the request. On success the accounts are split into three groups by their number field, each
 * group is sorted by descending balance, and the joined list is set on the field. Setting the
 * field fires the callback, which posts AccountListRefreshTask to the activity. A failure posts
 * AccountListErrorTask instead. Both paths do nothing while listener is null, whether before the
 * activity assigns it or after onCleared.
 */
package jp.co.zalravan.portal.ui.main.select.account;

import android.app.Activity;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.gateway.AccountGateway;
import app.gateway.AccountGatewayImpl;
import accountlist.AccountListErrorTask;
import accountlist.AccountListListener;
import accountlist.AccountListRefreshTask;
import okb.ralralia.account.Account;
import app.service.DataCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AccountSubType;

public final class AccountListViewModel extends ViewModel {

    public AccountGateway component;

    /**
     * Holds the latest sorted list; observers learn of changes through the callback registered in
     * the constructor.
     */
    public final ObservableField<List<Account>> accounts = new ObservableField<>();
    /**
     * Must be a SelectAccountActivity, since both callbacks cast it to that class; the activity
     * assigns it after obtaining the view model.
     */
    public AccountListListener listener;

    public AccountListViewModel(AccountGateway component, Activity activity) {
        this.component = component;

        // Set before the callback is added, so this initial empty list triggers no refresh.
        accounts.set(Collections.<Account>emptyList());
        accounts.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (listener != null) {
                    SelectAccountActivity activity = (SelectAccountActivity) listener;
                    // The refresh is posted to the UI thread rather than run inline inside the
                    // property callback.
                    activity.runOnUiThread(new AccountListRefreshTask(activity));
                }
            }
        });

        DataCallback.Callback2 cb = new DataCallback.Callback2() {
            @Override
            public void onSuccess(Object o) {
                List<Account> result = (List<Account>) o;
                ArrayList<Account> mainAccount = new ArrayList<>();
                ArrayList<Account> termDepositAccount = new ArrayList<>();
                ArrayList<Account> depositAccount = new ArrayList<>();

                // Savings first, then term deposits, then all others; each group sorted on its own.
                for (Account item : result)  {
                    // Grouping compares the account's number field with the subtype titles. An
                    // account whose number equals the SAVINGS title goes to mainAccount, one equal
                    // to TERM_DEPOSIT goes to termDepositAccount, and anything else goes to
                    // depositAccount.
                    if (AccountSubType.TERM_DEPOSIT.getTitle().equals(item.number)) {
                        termDepositAccount.add(item);
                    } else if (AccountSubType.SAVINGS.getTitle().equals(item.number)) {
                        mainAccount.add(item);
                    } else {
                        depositAccount.add(item);
                    }
                }

                sortAccounts(mainAccount);
                sortAccounts(termDepositAccount);
                sortAccounts(depositAccount);

                ArrayList<Account> sortedAccounts = new ArrayList<>();
                sortedAccounts.addAll(mainAccount);
                sortedAccounts.addAll(termDepositAccount);
                sortedAccounts.addAll(depositAccount);

                // A new list object is set each time, and ObservableField only notifies when set
                // receives a different reference, so observers hear of every successful load.
                accounts.set(sortedAccounts);
            }

            @Override
            public void onFailure(Throwable t) {
                if (listener != null) {
                    SelectAccountActivity activity = (SelectAccountActivity) listener;
                    activity.runOnUiThread(new AccountListErrorTask(activity));
                }
            }
        };

        ((AccountGatewayImpl) this.component).client.getAccounts(cb, activity);
    }

    @Override
    public void onCleared() {
        // Dropping the listener stops later callbacks from posting tasks to the activity.
        if (listener != null) {
            listener = null;
        }
    }

    public final void sortAccounts(List<Account> accounts) {
        // Sorts the given list in place, so the caller's list itself is reordered by descending
        // balance; a null balance throws.
        Collections.sort(accounts, new AccountComparator());
    }

    public static final class AccountListViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public AccountGateway component;
        public Activity activity;

        public AccountListViewModelFactory(AccountGateway component, Activity activity) {
            this.component = component;
            this.activity = activity;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            AccountListViewModel result = new AccountListViewModel(component, activity);
            return (T) result;
        }
    }
}
