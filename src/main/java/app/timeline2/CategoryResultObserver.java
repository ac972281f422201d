/*
 * Shows a notification for each status message that the category dialog's view model posts, using
 * the dialog's activity as host.
 */
package app.timeline2;

import notification.NotificationHelper;
import app.pelvivik.StatusMessage;

/**
 * ステータスメッセージを受け取り通知表示を行うオブザーバー
 */
public final class CategoryResultObserver implements androidx.lifecycle.Observer {


    public final CategoryDialogFragment owner;

    public CategoryResultObserver(CategoryDialogFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void onChanged(Object o) {
        StatusMessage statusMessage = (StatusMessage) o;
        // A null value is ignored. NotificationHelper derives the notification type from the
        // message.
        if (statusMessage != null) {
            int type = NotificationHelper.typeOf(statusMessage);
            NotificationHelper.show(owner.getActivity(), type, statusMessage.message);
        }
    }
}
