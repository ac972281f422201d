package mainview;

import app.linking.LinkCallback;
import jp.co.zalravan.portal.ui.main.MainViewModel;
import okb.ralralia.account.AccountList;

/**
 * Link check run when the account tab is selected: the main view model's notice is set while a
 * link step is still missing (or the check failed) and cleared once the user is fully linked.
 */
public final class AccountCallback implements LinkCallback {
    public final MainViewModel viewModel;

    public AccountCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete(AccountList result) {
        viewModel.notice.set(!result.isEmpty());
    }

    @Override
    public void onError(Throwable error) {
        viewModel.notice.set(true);
    }
}
