/*
 * Disables the action button while busy and enables it again when idle.
 */
package app.account;

import androidx.lifecycle.Observer;

public final class BusyStateObserver implements Observer<Boolean> {
    public final AccountFragment fragment;

    public BusyStateObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean busy) {
        // busy must be non-null, because unboxing null throws.
        fragment.binding.includedLayout.actionButton.setEnabled(!busy);
        fragment.binding.includedLayout.actionButton.setClickable(!busy);
    }
}
