package app.pelvivik;

import androidx.lifecycle.Observer;

import notification.NotificationHelper;

public final class StatusObserver implements Observer {

    public final PelviVikFragment fragment;

    public StatusObserver(PelviVikFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object stateStatus) {
        StatusMessage status = (StatusMessage) stateStatus;
        if (status != null) {
            int type = NotificationHelper.typeOf(status);
            NotificationHelper.show(this.fragment.getActivity(), type, status.message);
        }
    }
}
