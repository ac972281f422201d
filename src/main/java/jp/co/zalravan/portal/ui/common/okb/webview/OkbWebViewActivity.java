/*
 * Hosts a toolbar-and-WebView screen for one RequestType, which arrives in the launching Intent as
 * its ordinal and is written there by the static start methods, so sender and receiver rely on the
 * enum's declaration order. onCreate decodes that ordinal, builds an OkbWebViewModel through its
 * Factory, binds it, and sizes the nav button and sets compactMode by content. It then installs an
 * OkbWebViewClient that gets the view model, this activity as callback and the view model's
 * tracker. Closing and back both report result code 11, and two handlers open external browser
 * pages and record taps.
 */
package jp.co.zalravan.portal.ui.common.okb.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.account.AccountRepository;
import base.BaseActivity;
import app.binding.ToolbarWebViewBinding;
import okbclient.OkbWebViewClient;
import okbclient.WebViewCallback;
import app.garsaza.RequestType;
import app.store.PreferenceStore;
import app.tracking.AnalyticsTracker;
import app.tracking.TapEvent;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

public class OkbWebViewActivity extends BaseActivity implements WebViewCallback {
    public ToolbarWebViewBinding binding;
    public OkbWebViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_okb_web_view);
        setSupportActionBar(binding.toolbar);

        MyApplication application = (MyApplication) getApplication();
        // Default -1 matches no ordinal, so a launch without the extra ends in the exception
        // below.
        int ordinal = getIntent().getIntExtra(OKB_WEBVIEW_CONTENT, -1);
        RequestType content = null;
        // Linear scan maps the ordinal back to its constant; the first match wins and the loop
        // stops.
        for (RequestType key : RequestType.values()) {
            if (key.ordinal() == ordinal) {
                content = key;
                break;
            }
        }
        if (content == null) throw new IllegalArgumentException("ordinal : " + ordinal + " に対応するEnumが存在しません。");

        AccountRepository settings = ((MyApplication) getApplication()).services.authService;
        OkbWebViewModel.Factory factory = new OkbWebViewModel.Factory(application.services.authRepository, settings, content, application.tracker);
        // The factory is used only when no OkbWebViewModel is stored for this activity yet; after
        // recreation the existing instance comes back and its constructor does not run again.
        viewModel = ViewModelProviders.of(this, factory).get(OkbWebViewModel.class);
        // Reassigned on every onCreate so a recreated activity replaces the old one as callback;
        // the view model's onCleared drops it.
        viewModel.callback = this;
        binding.setViewModel(viewModel);
        getWindow().setStatusBarColor(getColor(R.color.webpage_bar_color));

        View button = binding.navButton;
        ViewGroup.LayoutParams params = button.getLayoutParams();
        // Content ordinals 0, 1 and 4 use the narrow button
        switch (content.ordinal()) {
            case 0:
            case 1:
            case 4:
                // Converts dp to pixels, rounded to the nearest pixel: at density 2.625, 70 ×
                // 2.625 + 0.5 = 184.25, giving 184 px, while the default branch gives 100 × 2.625
                // + 0.5 = 263 px.
                params.width = (int) (70 * getResources().getDisplayMetrics().density + 0.5);
                viewModel.compactMode.set(true);
                break;
            default:
                params.width = (int) (100 * getResources().getDisplayMetrics().density + 0.5);
                viewModel.compactMode.set(false);
        }
        button.setLayoutParams(params);

        binding.webView.setWebViewClient(new OkbWebViewClient(
                viewModel,
                this,
                viewModel.owner,
                this)
        );
        binding.webView.setWebChromeClient(new WebChromeClient());

        // Back button visibility follows the stored chat-bot flag, read again on each onCreate.
        if (PreferenceStore.getInstance(this).isChatBotEnabled()) {
            binding.backButton.setVisibility(View.VISIBLE);
        } else {
            binding.backButton.setVisibility(View.GONE);
        }
    }

    private static final String OKB_WEBVIEW_CONTENT = "OKB_WEBVIEW_CONTENT";

    public static void start(Activity activity, RequestType content) {
        Intent intent = new Intent(activity, OkbWebViewActivity.class);
        intent.putExtra(OKB_WEBVIEW_CONTENT, content.ordinal());
        activity.startActivity(intent);
    }

    /**
     * resultCode is passed as the request code to startActivityForResult, so it comes back to the
     * caller's onActivityResult.
     */
    public static void startForResult(Activity activity, RequestType content, int resultCode) {
        Intent intent = new Intent(activity, OkbWebViewActivity.class);
        intent.putExtra(OKB_WEBVIEW_CONTENT, content.ordinal());
        activity.startActivityForResult(intent, resultCode);
    }

    public static void startForResultFromFragment(Fragment fragment, RequestType content, int resultCode) {
        Intent intent = new Intent(fragment.getContext(), OkbWebViewActivity.class);
        intent.putExtra(OKB_WEBVIEW_CONTENT, content.ordinal());
        fragment.startActivityForResult(intent, resultCode);
    }

    /**
     * Takes a View so the layout can bind it as a click handler; reports the same 11 as
     * onBackPressed.
     */
    public void finish(View view) {
        setResult(11);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Set before super so the result is in place when the activity finishes.
        setResult(11);
        super.onBackPressed();
    }

    public void openChatBot(View view) {
        // ActivityNotFoundException is thrown when no app can handle ACTION_VIEW for the page; it
        // is logged and the screen stays open.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.bank.example/app/release/chatbot/index.html"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("OkbWebViewActivity", "Browser startup failed", e);
        }
        // Runs after the try, so the tap is recorded whether or not a browser started.
        new AnalyticsTracker().trackTap(this, 20, 79);
    }

    public void moveGuideRegistration(View view) {
        MyApplication application = (MyApplication) getApplication();
        // Tracked before the launch attempt, so it is counted even if no browser is found.
        application.tracker.trackEvent(TapEvent.TAP_OKB_NEW_REGISTRATION);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/personal/recommend/app.html#guide"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("OkbWebViewActivity", "Browser startup failed", e);
        }
    }
}
