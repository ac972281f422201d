/*
 * Saves the detail dialog's category and memo for its item by starting a custom-field sync, or
 * just closes the dialog when there is no item. On the sync path the dialog stays open here;
 * SyncCallback and the fragment's observers close it after the server answers.
 */
package app.timeline2;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import api.ApiService;
import api.ApiServiceImpl;
import app.tracking.AnalyticsTracker;

public final class SaveClickListener implements android.view.View.OnClickListener {
  public final TimelineDetailFragment fragment;
  public final Dialog dialog;

  public SaveClickListener(TimelineDetailFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    String category = fragment.item != null ? fragment.item.category : null;
    // an uncategorized item is saved without a category
    if (TextUtils.equals("#\u672a\u5206\u985e", category)) {
      category = null;
    }
    final String memo =
      String.valueOf(fragment.binding.memoEditText.getText());

    TimelineDetailFragment self = fragment;
    if (self.item != null) {
      new AnalyticsTracker().trackTap(self.getActivity(), 15, 55);
      TimelineViewModel viewModel = fragment.viewModel;
      String id = fragment.item.id;
      // Set before the call; SyncCallback clears it through hideLoading when the result arrives.
      viewModel.loading.set(true);
      // The repository has to be an ApiServiceImpl, because its client is reached through a cast.
      ApiService apiService = viewModel.syncRepository;
      SyncCallback callback = new SyncCallback(viewModel);
      ((ApiServiceImpl) apiService).client.syncCustomFields(id, category, memo, callback);
    } else {
      dialog.dismiss();
    }
  }
}
