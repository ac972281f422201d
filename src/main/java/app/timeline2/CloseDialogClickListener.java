package app.timeline2;

import android.app.Dialog;
import android.view.View;

/**
 * The picker's close button: closes the picker and, with result code 11, the detail dialog
 * behind it.
 */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final CategoryDialogFragment fragment;
    public final Dialog dialog;

    public CloseDialogClickListener(CategoryDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (fragment.getTargetFragment() != null) {
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), 11, null);
        }
    }
}
