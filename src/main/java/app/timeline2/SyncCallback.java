/*
 * Ends a custom-field sync by clearing the loading flag, publishing the result code as a
 * StatusMessage, and then setting statusMessage, so the notification observer runs before the
 * observer that closes the detail dialog.
 */
package app.timeline2;

import java.util.Objects;

import api.ApiService;
import okb.ralralia.account.ErrorBody;
import app.pelvivik.StatusMessage;

public final class SyncCallback implements ApiService.SyncCustomFieldsCallback {
  public final TimelineViewModel viewModel;

  public SyncCallback(TimelineViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSyncResult(final int result, final ErrorBody errorBody) {
    viewModel.hideLoading();
    Objects.requireNonNull(errorBody);
    viewModel.resultLiveData.setValue(new StatusMessage(result, null));
    viewModel.statusMessage.setValue("");
  }
}
