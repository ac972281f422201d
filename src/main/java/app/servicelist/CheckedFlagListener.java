/*
 * Copies the checkbox's current state into element 0 of the array that showServiceDialog also
 * gives to DialogConfirmListener, which reads it when the positive button is pressed.
 */
package app.servicelist;

import android.widget.CompoundButton;

/*
 * Mirrors the dialog checkbox state into a shared flag.
 */
public final class CheckedFlagListener implements CompoundButton.OnCheckedChangeListener {
    public final boolean[] checkedFlags;

    public CheckedFlagListener(boolean[] checkedFlags) {
        this.checkedFlags = checkedFlags;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            this.checkedFlags[0] = true;
        } else {
            this.checkedFlags[0] = false;
        }
    }
}
