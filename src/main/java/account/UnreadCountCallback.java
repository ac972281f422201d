/*
 * Posts the status of a returned summary to the view model's unreadCount. Failures and errors
 * leave it unchanged.
 */
package account;

import api.ApiService;

import okb.ralralia.account.AccountSummary;
import okb.ralralia.account.ErrorBody;

public final class UnreadCountCallback implements ApiService.AgreementCheckCallback {

  public final AccountViewModel viewModel;

  public UnreadCountCallback(AccountViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSuccess(AccountSummary accountSummary) {
    viewModel.unreadCount.postValue(accountSummary.status);
  }

  @Override
  public void onFailure(int errorCode, ErrorBody error) {

  }

  @Override
  public void onError() {

  }
}
