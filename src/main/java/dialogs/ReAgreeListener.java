package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import app.store.PrefKey;
import app.store.PreferenceStore;

/**
 * "はい" of the re-agreement dialog: the earlier agreement no longer counts, so the splash screen starts again and
 * the login screen asks for the terms of agreement.
 */
public final class ReAgreeListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = ((Dialog) dialog).getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        PreferenceStore.getInstance(context).putFlag(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT, false);
        ((Activity) context).recreate();
    }
}
