/*
 * Shows a notification for each non-null status message, using the type NotificationHelper derives
 * from it and the message text. Null values are ignored.
 */
package app.account;

import androidx.lifecycle.Observer;

import notification.NotificationHelper;
import app.pelvivik.StatusMessage;

public final class NotificationObserver implements Observer<StatusMessage> {
    public final AccountFragment fragment;

    public NotificationObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(StatusMessage message) {
        if (message != null) {
            int id = NotificationHelper.typeOf(message);
            NotificationHelper.show(fragment.getActivity(), id, message.message);
        }
    }
}
