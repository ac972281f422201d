package listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import jp.co.zalravan.portal.ui.main.MainActivity;

/**
 * Result callback of MainActivity.activityLauncher. Nothing launches through that launcher (the
 * screens MainActivity starts report to onActivityResult or pelvivikStartLauncher), so no result
 * ever arrives here.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
