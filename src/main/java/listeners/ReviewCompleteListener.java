package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.store.PrefKey;
import app.tracking.Screen;
import jp.co.zalravan.portal.ui.main.MainActivity;

/**
 * Play in-app review at the seventh login: once the review info arrives, the review flow is launched
 * over the main screen, REVIEW is stored and the review screen is tracked. A failed request does
 * nothing. kind is the caller's constant (3) and changes nothing.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;
    public final ReviewManager manager;
    public final int kind;

    public ReviewCompleteListener(MainActivity activity, ReviewManager manager, int kind) {
        this.activity = activity;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
            activity.preferences.putFlag(PrefKey.REVIEW, true);
            activity.application.tracker.trackScreen(activity, Screen.REVIEW_DIALOG);
        }
    }
}
