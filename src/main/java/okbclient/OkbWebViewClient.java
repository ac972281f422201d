package okbclient;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.auth.session.SessionAuthHelper;
import app.garsaza.RequestType;
import app.tracking.ScreenTracker;
import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewActivity;
import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewModel;

/**
 * The OKB web view's client. Each page that starts loading selects its step in the toolbar; the bank's redirect back
 * to the app (REDIRECT_URL) carries the user's data, which SessionAuthHelper.handleCallbackUri stores, and ends the
 * screen with the result its caller waits for: 2 after AUTHORIZE (the login screen then goes to the main screen),
 * 0 after the others (after SIGN_UP the login screen logs in with the stored account).
 */
public final class OkbWebViewClient extends WebViewClient {

    /** The address the bank's pages redirect to when they are done (RequestParam.REDIRECT_URL). */
    public static final String REDIRECT_URL = "portalapp://url.redirected.example";

    public final OkbWebViewModel viewModel;
    public final OkbWebViewActivity activity;
    public final ScreenTracker tracker;
    public final WebViewCallback callback;

    public OkbWebViewClient(OkbWebViewModel viewModel, OkbWebViewActivity activity, ScreenTracker tracker,
                            WebViewCallback callback) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.tracker = tracker;
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (url != null && !handleRedirect(url)) {
            viewModel.selectOption(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleRedirect(request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleRedirect(url);
    }

    /** True when url is the redirect back to the app: its data is stored and the screen ends. */
    public boolean handleRedirect(String url) {
        if (!url.startsWith(REDIRECT_URL)) {
            return false;
        }
        ((SessionAuthHelper) viewModel.repository).handleCallbackUri(url);
        if (!activity.isFinishing()) {
            activity.setResult(viewModel.content == RequestType.AUTHORIZE ? 2 : 0);
            activity.finish();
        }
        return true;
    }
}
