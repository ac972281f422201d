/*
 * Shows each non-null StatusMessage from the view model's error data as a notification.
 * NotificationHelper.typeOf picks the type, and the message text supplies the body.
 */
package account;

import androidx.lifecycle.Observer;

import notification.NotificationHelper;
import app.pelvivik.StatusMessage;

public final class AlertObserver implements Observer {
    public final AccountFragment fragment;

    public AlertObserver(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        StatusMessage statusMessage = (StatusMessage) obj;
        if (statusMessage != null) {
            NotificationHelper.show(this.fragment.getActivity(), NotificationHelper.typeOf(statusMessage), statusMessage.message);
        }
    }
}
