package app.pelvivik;

import androidx.lifecycle.Observer;

public final class FlagObserver implements Observer {
    public final PelviVikFragment fragment;

    public FlagObserver(PelviVikFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object stateLoggedIn) {
        Boolean objLiIn = (Boolean) stateLoggedIn;
        this.fragment.ensureLoggedIn(this.fragment.activity);
    }
}
