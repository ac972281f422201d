/*
 * Reports whether a fetched item list has any entries through the view model's hasAccounts, and
 * reports failures through its error. postValue lets it run on any thread.
 */
package account;

import java.util.Objects;

import api.ApiService;

import okb.ralralia.account.EntryList;
import okb.ralralia.account.ErrorBody;

import app.pelvivik.StatusMessage;

public final class HasAccountsCallback implements ApiService.ItemsListener {

  public final AccountViewModel viewModel;

  public HasAccountsCallback(AccountViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSuccess(EntryList data) {
    boolean hasItem = false;
    if (data != null) {
      // A null list or an empty list both report false.
      hasItem = (0 < data.entries.size());
    }
    viewModel.hasAccounts.postValue(hasItem);
  }

  @Override
  public void onFailure(int errorCode, ErrorBody error) {
    viewModel.hasAccounts.postValue(false);
    // hasAccounts is posted before this check, so a null error body still leaves it false but
    // throws before error is posted.
    Objects.requireNonNull(error);
    viewModel.error.postValue(new StatusMessage(errorCode, null));
  }

  @Override
  public void onError() {
    viewModel.hasAccounts.postValue(false);
    viewModel.error.postValue(new StatusMessage(999, ""));
  }
}
