/*
 * Displays each StatusMessage posted to the view model's eventLiveData as a notification in the
 * fragment's activity. NotificationHelper.typeOf chooses the notification type, and the message
 * text is passed along with it.
 */
package app.recommend;

import androidx.lifecycle.Observer;

import app.pelvivik.StatusMessage;
import notification.NotificationHelper;

public final class ResultObserver implements Observer {
    public final RecommendListFragment fragment;

    public ResultObserver(RecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        StatusMessage statusMessage = (StatusMessage) o;
        // Null values are ignored. Each non-null status is shown through fragment.getActivity().
        if (statusMessage != null) {
            int type = NotificationHelper.typeOf(statusMessage);
            // getActivity() is passed as it is, so it is null whenever the fragment is detached.
            NotificationHelper.show(this.fragment.getActivity(), type, statusMessage.message);
        }
    }
}
