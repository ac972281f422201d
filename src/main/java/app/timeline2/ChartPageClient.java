/*
 * Runs when a timeline row's WebView finishes a page. It logs the page view, loads the chart URL
 * into the row's graph WebView, and fills the amount and keyword texts. The amount is the net of
 * the item's monthly credit and debit totals. Debits arrive as negative values from
 * buildMonthlyTotals, so adding the two sums gives the net.
 */
package app.timeline2;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.zalravan.portal.R;
import app.tracking.AnalyticsTracker;

/**
 * チャート部分WebViewのロード完了後に合計額などの表示を行うクライアント
 */
public final class ChartPageClient extends WebViewClient {

    public final SpecialTimelineAdapter.TimelineViewHolder holder;
    public final String url;
    public final SearchItem item;
    public final SpecialTimelineAdapter owner;


    public ChartPageClient(SpecialTimelineAdapter owner, SpecialTimelineAdapter.TimelineViewHolder holder, String url, SearchItem item) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.url = url;
        this.item = item;
    }


    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        new AnalyticsTracker().trackWebView(owner.activity, url);

        holder.graphWebView.loadUrl(this.url);

        double totalDeposit = SpecialTimelineAdapter.sumList(owner, item.creditTotals); // 合計入金高
        // The int cast truncates toward zero. Credits summing to 1200.0 and debits to -450.5 give
        // 749.5, shown as 749.
        int totalAmount = (int) (SpecialTimelineAdapter.sumList(owner, item.debitTotals) + totalDeposit);

        Context context = holder.itemView.getContext();
        String amountText;
        // Without a context the signed number is shown raw, with no resource text.
        if (context == null) {
            amountText = String.valueOf(totalAmount);
        } else {
            StringBuilder builder = new StringBuilder();
            int abs = Math.abs(totalAmount);
            int resId = R.string.special_timeline_amount_minus_graph;
            // The string is chosen by sign (zero, plus, otherwise minus), and the number is
            // formatted as an absolute value. A total of -300 therefore becomes the minus string
            // filled with 300.
            if (totalAmount == 0) {
                resId = R.string.special_timeline_amount_zero_graph;
            } else if (totalAmount > 0) {
                resId = R.string.special_timeline_amount_plus_graph;
            }
            amountText = builder.append(context.getString(resId,
                    String.format(context.getString(R.string.special_timeline_amount_format), Integer.valueOf(abs))))
                    .toString();
        }
        holder.amountTextView.setText(amountText);
        holder.searchKeywordTextView.setText(item.label);
    }

}
