/*
 * Shows a notification for each non-null status the view model publishes.
 */
package obvovex;

import androidx.lifecycle.Observer;

import app.pelvivik.StatusMessage;
import notification.NotificationHelper;

public final class StatusObserver implements Observer<StatusMessage> {
    private final ObvoVexFragment fragment;

    public StatusObserver(ObvoVexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(StatusMessage status) {
        if (status != null) {
            // NotificationHelper picks the message type from the status, and its own text is
            // passed along.
            int messageId = NotificationHelper.typeOf(status);

            NotificationHelper.show(fragment.getActivity(), messageId, status.message);


        }
    }
}
