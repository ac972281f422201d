package account;

import androidx.lifecycle.s_2;

public final class ButtonStateObserver implements s_2 {
    public final AccountFragment fragment;

    public ButtonStateObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object obj) {
        Boolean booleanValue = (Boolean) obj;
        // While the value is true the button is disabled and unclickable; a null value throws on
        // unboxing.
        this.fragment.binding.sectionBinding.button.setEnabled(!booleanValue);
        this.fragment.binding.sectionBinding.button.setClickable(!booleanValue);
    }
}
