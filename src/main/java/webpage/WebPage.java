package webpage;

import jp.co.zalravan.portal.R;

/**
 * The app's static web pages. contentId is the toolbar title (a string resource), url the page shown. WebViewActivity
 * receives a page as its ordinal in the "TO_WEBVIEW_CONTENT" extra, so new pages go at the end.
 */
public enum WebPage {
    FAQ(R.string.mz_setting_faq, "https://www.bank.example/app/release/faq/index.html", true, true),
    POLICY_OKB(R.string.mz_setting_terms, "https://www.bank.example/app/release/terms/index.html", true, true);

    public final int contentId;
    public final String url;
    public final boolean showBackButton;
    public final boolean showTitle;

    WebPage(int contentId, String url, boolean showBackButton, boolean showTitle) {
        this.contentId = contentId;
        this.url = url;
        this.showBackButton = showBackButton;
        this.showTitle = showTitle;
    }
}
