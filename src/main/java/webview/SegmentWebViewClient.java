/*
 * Maps a WebView's page lifecycle onto the segment's shared state field, with the failed flag
 * carrying an error over to the finish callback that follows it, so a failed load ends as ERROR,
 * not SUCCESS.
 */
package webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.zalravan.portal.ui.popinfo.MyPopinfoSegment;
import state.LoadState;

/**
 * Drives the attribute-settings screen's load state: SUCCESS when the form page has loaded,
 * ERROR when the page itself could not be loaded.
 */
public final class SegmentWebViewClient extends WebViewClient {
    public final MyPopinfoSegment segment;
    private boolean failed;

    public SegmentWebViewClient(MyPopinfoSegment segment) {
        this.segment = segment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Cleared on each new load, so an earlier failure cannot hide the success of a retry.
        failed = false;
        segment.state.set(LoadState.LOADING);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!failed) {
            segment.state.set(LoadState.SUCCESS);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Subresource errors, such as a missing image, are ignored, so the form can still reach
        // SUCCESS.
        if (request.isForMainFrame()) {
            fail();
        }
    }

    private void fail() {
        failed = true;
        segment.state.set(LoadState.ERROR);
    }
}
