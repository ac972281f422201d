package app.account;

import androidx.lifecycle.Observer;

public final class BusyStateObserver implements Observer<Boolean> {
    public final AccountFragment fragment;

    public BusyStateObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean busy) {
        // Reload is disabled while busy. A null value throws on unboxing.
        fragment.binding.balanceSection.reloadButton.setEnabled(!busy);
        fragment.binding.balanceSection.reloadButton.setClickable(!busy);
    }
}
