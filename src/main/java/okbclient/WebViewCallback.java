package okbclient;

/**
 * The OKB web view screen as its WebViewClient and view model see it. OkbWebViewActivity implements it.
 */
public interface WebViewCallback {
}
