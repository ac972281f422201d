package app.servicelist;

import android.content.DialogInterface;

import app.store.PrefKey;

/*
 * Stores the checkbox state for the dialog's link type, then runs the confirmed action.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final ServiceListFragment owner;
    public final int flags;
    public final boolean[] checkedFlags;
    public final Runnable onConfirm;

    public DialogConfirmListener(ServiceListFragment owner, int flags, boolean[] checkedFlags, Runnable onConfirm) {
        this.owner = owner;
        this.flags = flags;
        this.checkedFlags = checkedFlags;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        // Flags are saved before onConfirm runs, so the action already sees the updated owner
        // fields and stored preferences.
        if (flags == 3) {
            // The field and the preference are written together so they match what onCreateView reads on the
            // next start.
            owner.otherDialogFlag = checkedFlags[0];
            owner.pref.putFlag(PrefKey.OTHER_DIALOG_FRAG, owner.otherDialogFlag);
        }
        if (flags == 2) {
            owner.otherAppDialogFlag = checkedFlags[0];
            owner.pref.putFlag(PrefKey.OTHER_APP_DIALOG_FRAG, owner.otherAppDialogFlag);
        }
        this.onConfirm.run();
    }
}
