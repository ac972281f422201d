package account;

import androidx.lifecycle.s_2;

import notification.NotificationHelper;
import app.pelvivik.StatusMessage;

public final class AlertObserver implements s_2 {
    public final AccountFragment fragment;

    public AlertObserver(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public final void d(Object obj) {
        StatusMessage statusMessage = (StatusMessage) obj;
        // Null messages are ignored; otherwise the message text is shown with the icon chosen for
        // that message.
        if (statusMessage != null) {
            NotificationHelper.show(this.fragment.i(), NotificationHelper.iconFor(statusMessage), statusMessage.message);
        }
    }
}
