package app.pelvivik;

import androidx.lifecycle.Observer;

import alert.NotificationHelper;

public final class StatusObserver implements Observer {

    public final PelviVikFragment fragment;

    public StatusObserver(PelviVikFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object stateStatus) {
        StatusMessage status = (StatusMessage) stateStatus;
        if (status != null) {
            int type = NotificationHelper.errorType(status);
            NotificationHelper.showError(this.fragment.getActivity(), type, status.message);
        }
    }
}
