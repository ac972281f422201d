/*
 * Handles the version-up dialog's button. It sends the user to the app's store page, built from
 * this activity's package name, and then finishes the activity.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import okb.ralralia.account.AppVersion;

/**
 * "はい" of the version-up dialog: opens the app's store page and closes the splash screen.
 */
public final class VersionUpListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public final AppVersion appVersion;

    public VersionUpListener(Activity activity, AppVersion appVersion) {
        this.activity = activity;
        this.appVersion = appVersion;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the running package name, so the page matches whichever build is installed.
        Uri store = Uri.parse("market://details?id=" + activity.getPackageName());
        // NEW_TASK opens the store in a task of its own, separate from this activity, which
        // finishes on the next line.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, store).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        activity.finish();
    }
}
