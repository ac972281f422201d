package share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.zalravan.portal.ui.popinfo.message.MyPopinfoMessageView;

/**
 * Web view client of the message body: a tapped link opens outside the app (browser or the app
 * that handles it) instead of inside the message.
 */
public final class ShareWebViewClient extends WebViewClient {
    public final MyPopinfoMessageView activity;

    public ShareWebViewClient(MyPopinfoMessageView activity) {
        this.activity = activity;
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
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // nothing handles the link: it is ignored
        }
        return true;
    }
}
