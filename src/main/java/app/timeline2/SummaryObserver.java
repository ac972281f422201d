/*
 * Shows each non-null StatusMessage through NotificationHelper, which takes the notification type
 * from the status and displays its message text. A null emission shows nothing.
 */
package app.timeline2;

import androidx.lifecycle.Observer;

import app.pelvivik.StatusMessage;
import notification.NotificationHelper;

/**
 * Shows the message of a failed timeline load.
 */
public final class SummaryObserver implements Observer<StatusMessage> {
    public final SpecialTimelineFragment fragment;

    public SummaryObserver(SpecialTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(StatusMessage status) {
        if (status != null) {
            NotificationHelper.show(fragment.getActivity(), NotificationHelper.typeOf(status), status.message);
        }
    }
}
