package accountlist;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.gateway.AccountGateway;
import okb.ralralia.account.Account;

/**
 * One row of the account picker (item_select_account): institution account name, branch, account
 * number, balance, and whether it is the selected account. A tap saves the account through
 * accountGateway and closes the picker.
 */
public final class DetailItem {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> orderValue = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableBoolean selectedForAccount = new ObservableBoolean();
    public final Account account;
    public final AccountGateway accountGateway;
    public final AccountListListener listener;

    public DetailItem(Account account, boolean selected, AccountGateway accountGateway, AccountListListener listener) {
        this.account = account;
        this.accountGateway = accountGateway;
        this.listener = listener;
        // name holds the branch, number the institution's account name, branchName the account
        // number (RalraLiaModelConverter.toAccount).
        title.set(account.number);
        subtitle.set(account.name);
        description.set(account.branchName);
        orderValue.set(account.formatBalance() + "円");
        selectedForAccount.set(selected);
    }
}
