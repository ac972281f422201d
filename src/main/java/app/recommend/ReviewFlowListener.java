package app.recommend;

import android.app.Application;

import com.google.android.play.core.review.ReviewInfo;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.ui.main.fragment.pelvivik.recommend.RecommendDetailActivity;

import app.store.PrefKey;
import app.tracking.Screen;
import x6.n_2;

public final class ReviewFlowListener implements x6.a_2 {
    public final RecommendDetailActivity activity;
    public final u6.e_2 reviewManager;

    public ReviewFlowListener(RecommendDetailActivity activity, u6.e_2 reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void b(n_2 task) {
        RecommendDetailActivity activity = this.activity;
        u6.e_2 reviewManager = this.reviewManager;
        // Does nothing unless task.c() is true. In that case the REVIEW preference stays unset and
        // no screen is tracked.
        if (task.c()) {
            ReviewInfo info = (ReviewInfo) task.b();
            reviewManager.a(activity.hostActivity, info);
            // Written right after reviewManager.a is called, whatever the user then does.
            activity.preferences.putBoolean(PrefKey.REVIEW, true);
            Application application = activity.getApplication();
            ((MyApplication) application).tracker.trackScreen(activity, Screen.REVIEW_DIALOG);
        }
    }
}
