package app.recommend;

import android.app.Application;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.ui.main.fragment.pelvivik.recommend.RecommendDetailActivity;

import app.store.PrefKey;
import app.tracking.Screen;

public final class ReviewFlowListener implements OnCompleteListener {
    public final RecommendDetailActivity activity;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(RecommendDetailActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        RecommendDetailActivity activity = this.activity;
        ReviewManager reviewManager = this.reviewManager;
        // Does nothing unless task.isSuccessful() is true. In that case the REVIEW preference stays unset and
        // no screen is tracked.
        if (task.isSuccessful()) {
            ReviewInfo info = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(activity.thisActivity, info);
            // Written right after reviewManager.launchReviewFlow is called, whatever the user then does.
            activity.preferences.putFlag(PrefKey.REVIEW, true);
            Application application = activity.getApplication();
            ((MyApplication) application).tracker.trackScreen(activity, Screen.REVIEW_DIALOG);
        }
    }
}
