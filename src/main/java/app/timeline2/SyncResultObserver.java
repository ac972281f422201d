/*
 * Shows a notification on the dialog's activity for each sync StatusMessage, with
 * NotificationHelper choosing the notification type from the status; a null value shows nothing.
 */
package app.timeline2;

import androidx.lifecycle.Observer;

import app.pelvivik.StatusMessage;
import notification.NotificationHelper;

public final class SyncResultObserver implements Observer {
  public final TimelineDetailFragment fragment;

  public SyncResultObserver(TimelineDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(final Object data) {
    StatusMessage status = (StatusMessage) data;
    if (status != null) {
      int layout = NotificationHelper.typeOf(status);
      NotificationHelper.show(fragment.getActivity(), layout, status.message);
    }
  }
}
