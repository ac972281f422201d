package bankaccountlist;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import api.ApiService;
import okb.ralralia.account.Account;

/**
 * One row of the bank-account picker (item_select_bank_account): account type, branch and number,
 * balance and currency, and whether it is the selected account. A tap saves the account through
 * repository and closes the picker.
 */
public final class BankAccountItem {
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> type = new ObservableField<>();
    public final ObservableField<String> balance = new ObservableField<>();
    public final ObservableField<String> currency = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean();
    public final Account account;
    public final ApiService repository;
    public final BankAccountListListener selector;

    public BankAccountItem(Account account, boolean selected, ApiService repository, BankAccountListListener selector) {
        this.account = account;
        this.repository = repository;
        this.selector = selector;
        // number holds the account type name, name the branch and branchName the account number
        // (MoneyThorModelConverter).
        name.set(account.number);
        type.set(account.name + " " + account.branchName);
        balance.set(account.balance == null ? "" : account.formatBalance());
        currency.set("JPY".equals(account.currencyCode) ? "円" : account.currencyCode);
        this.selected.set(selected);
    }
}
