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
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putFlag(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT, false);
        // null removes the stored version: with none, the restarted splash asks for nothing and login shows the terms
        store.putString(PrefKey.OKB_LAST_AGREED_VERSION_TERMS_OF_AGREEMENT, null);
        ((Activity) context).recreate();
    }
}
