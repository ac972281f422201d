/*
 * Shows a remote web form in a WebView and binds a load state to the layout. The form URL ends
 * with this device's Popinfo id. onCreate registers the state callback before it sets LOADING, so
 * the binding gets its first value at once. The web view client and its settings are set up before
 * loadUrl runs. The back button finishes the activity, and the screen is reported to the
 * application's tracker.
 */
package jp.co.zalravan.portal.ui.popinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import app.binding.LoadingWebViewBinding;
import state.LoadState;
import app.tracking.AnalyticsTracker;
import app.tracking.Screen;
import webview.SegmentWebViewClient;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseSegment;

public final class MyPopinfoSegment extends PopinfoBaseSegment {
    /**
     * Each set on this field goes through the callback registered in onCreate. onCreate itself
     * sets only LOADING.
     */
    public ObservableField<LoadState> state = new ObservableField<>();
    /**
     * Assigned in onCreate to this activity itself.
     */
    public MyPopinfoSegment segment;

    public LoadingWebViewBinding binding;
    public AnalyticsTracker tracker;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This both inflates the layout and returns its binding. It must run before findViewById
        // and before the callback uses the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.my_popinfo_segment);
        // Each notification copies the current state into the binding. It is registered before the
        // first state.set call below.
        state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable observable, int i) {
                LoadState state = MyPopinfoSegment.this.state.get();
                binding.setViewModel(state);
            }
        });
        state.set(LoadState.LOADING);

        segment = this;
        WebView webView = findViewById(R.id.webview_segment);
        WebSettings webSettings = webView.getSettings();

        // The SuppressLint on onCreate silences the lint warning for this call.
        webSettings.setJavaScriptEnabled(true);
        // Every load goes to the network instead of reusing a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Pinch zoom is turned on while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new SegmentWebViewClient(this));
        String contentUrl = "https://s3-ap-northeast-1.amazonaws.com/app-prod-static/segment/index.html#/SegmentForm/android/";
        // The id is appended after the '#' part. For an id of "abc" the URL ends in
        // "/android/abc", so the id sits in the fragment and is not part of the HTTP request path.
        contentUrl = contentUrl + Popinfo.getPopinfoId(this);
        webView.loadUrl(contentUrl);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MyApplication application = (MyApplication) getApplication();
        // Runs on every onCreate, including recreation, so the screen may be reported more than
        // once.
        application.tracker.trackScreen(this, Screen.ATTRIBUTE_SETTING);
    }
}
