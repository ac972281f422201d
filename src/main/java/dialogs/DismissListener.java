package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "いいえ" of the version-up dialog: the splash screen closes.
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public DismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
