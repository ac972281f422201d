package webclient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.tracking.ScreenTracker;

/**
 * Web view client of the static pages (WebViewFragment): http(s) links stay in the page; any other link (tel:,
 * mailto:, an app's scheme) goes to the app that handles it.
 */
public final class PortalWebViewClient extends WebViewClient {
    public final Activity activity;
    public final ScreenTracker tracker;

    public PortalWebViewClient(Activity activity, ScreenTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOutside(request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOutside(Uri.parse(url));
    }

    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // nothing handles the link: it is ignored
        }
        return true;
    }
}
