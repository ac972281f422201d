/*
 * Keeps the WebView on its loaded page: returning true cancels every navigation the page starts.
 */
package obvovex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NoNavigationWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        return true;
    }
}
