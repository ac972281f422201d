/*
 * Disables the back button and makes it unclickable while busy is true, and re-enables it when
 * busy is false; busy must never hold null, because unboxing would throw.
 */
package account;

import androidx.lifecycle.Observer;

public final class ButtonStateObserver implements Observer {
    public final AccountFragment fragment;

    public ButtonStateObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean booleanValue = (Boolean) obj;
        this.fragment.binding.sectionBinding.backButton.setEnabled(!booleanValue);
        this.fragment.binding.sectionBinding.backButton.setClickable(!booleanValue);
    }
}
