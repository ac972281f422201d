/*
 * Shows HTML passed in the launching intent in a WebView with JavaScript enabled. It sends http
 * and https links out to an external viewer and logs them through AnalyticsTracker. An instance
 * recreated from saved state closes itself at once. Closing through finishInReview returns
 * RESULT_OK and, while the REVIEW flag is still false, asks the Play review API for a review flow
 * whose result goes to ReviewFlowListener. finish(View) closes without setting a result.
 */
package jp.co.zalravan.portal.ui.main.fragment.pelvivik.recommend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.binding.WebViewLayoutBase;
import app.recommend.ReviewFlowListener;
import app.store.PrefKey;
import app.store.PreferenceStore;
import app.tracking.AnalyticsTracker;

import jp.co.zalravan.portal.R;

public class RecommendDetailActivity extends AppCompatActivity {

    public PreferenceStore preferences;
    public WebViewLayoutBase binding;
    public RecommendViewModel viewModel;
    public RecommendDetailActivity thisActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        // On recreation from saved state the activity closes instead of reloading its content.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_recommend_detail);
        viewModel = ViewModelProviders.of(this, new RecommendViewModel.RecommendViewModelFactory()).get(RecommendViewModel.class);

        // 受け取ったHTMLを表示する
        if (getIntent() != null) {
            String loadKey = getIntent().getStringExtra("load_key");
            binding.webView.getSettings().setJavaScriptEnabled(true);
            // The HTML is base64-encoded and loaded with the "base64" encoding, so characters such
            // as # or % inside it are not read as URL syntax.
            binding.webView.loadData(
                    Base64.encodeToString(loadKey.getBytes(), Base64.DEFAULT), "text/html", "base64");
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Web links are tracked and opened with an ACTION_VIEW intent, and returning
                    // true keeps them out of this WebView. Any other scheme, or a null url,
                    // returns false so the WebView handles it itself.
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        new AnalyticsTracker().trackWebView(thisActivity, url);
                        view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
    }

    /**
     * 画面を閉じ、まだレビューしていなければアプリ内レビューのフローを開始する
     * PrefKey.REVIEW で評価したかを判定
     *
     * @param view クリックされたビュー
     */
    public void finishInReview(View view) {
        // The result and finish are issued first; the review request still runs afterwards, using
        // this instance as context.
        setResult(RESULT_OK);
        finish();

        Context context = thisActivity;

        preferences = PreferenceStore.getInstance(this);
        boolean reviewed = preferences.getFlag(PrefKey.REVIEW);

        if (!reviewed) {
            // The application context is preferred for the review manager, with the activity as
            // fallback.
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
                appContext = context;
            }

            ReviewManager manager = ReviewManagerFactory.create(appContext);

            Task<ReviewInfo> task = manager.requestReviewFlow();

            // ReviewFlowListener receives the request result together with the manager that made
            // it.
            task.addOnCompleteListener(new ReviewFlowListener(this, manager));
        }
    }

    /**
     * ユーザーはモーダルを閉じる
     *
     * @param view クリックされたビュー
     */
    public void finish(View view) {
        // Closes without setting a result, unlike finishInReview.
        finish();
    }

}
