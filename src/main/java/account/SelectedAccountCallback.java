/*
 * Handles the selected-account request. On success it stores the account in selectedAccount. On
 * failure it clears the fragment's loading flag, then takes the authorization, maintenance or
 * generic error path according to the exception type.
 */
package account;

import android.util.Log;

import app.account.AccountAuthorizer;

import app.ui.error.ErrorScreen;

import jp.co.zalravan.portal.data.repository.moneythor.remote.MoneyThorRepository;
import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewActivity;

import okb.ralralia.account.Account;

import app.garsaza.RequestType;

import app.service.DataCallback;

public final class SelectedAccountCallback implements DataCallback.Callback2<Account> {

  public final AccountViewModel viewModel;

  public SelectedAccountCallback(AccountViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSuccess(Account data) {
    // setValue, so this must be called on the main thread.
    viewModel.selectedAccount.setValue(data);
  }

  @Override
  public void onFailure(Throwable throwable) {
    if (viewModel.view != null) {
      ((AccountFragment) viewModel.view).viewModel.loading.set(false);
    }
    // On an auth failure, it raises the notice, marks the user unauthorized and opens the
    // authorization web view with request code 3.
    if (throwable instanceof MoneyThorRepository.AuthFailureException) {
      if (viewModel.view != null) {
        AccountFragment fragment = (AccountFragment) viewModel.view;
        fragment.mainViewModel.notice.set(true);
        ((AccountAuthorizer) fragment.authManager).setAuthorized(false);
        OkbWebViewActivity.startForResultFromFragment(fragment, RequestType.AUTHORIZE, 3);
      }

    } else if (throwable instanceof MoneyThorRepository.WhileMaintenanceException) {
      if (viewModel.view != null) {
        ((AccountFragment) viewModel.view).notifyMaintenance(ErrorScreen.maintenance);
      }
    } else {
      // Any other failure is logged, and the error handling is posted to the UI thread.
      Log.e("AccountViewModel", "選択中のアカウントの情報取得に失敗しました。", throwable);
      if (viewModel.view != null) {
        AccountFragment fragment = (AccountFragment) viewModel.view;
        fragment.getActivity().runOnUiThread(new ApiErrorHandler(fragment));
      }
    }
  }

}
