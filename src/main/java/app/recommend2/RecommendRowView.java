/*
 * Builds one recommendation row from an AdviceItem. The title's weight and the new icon reflect
 * the read flag, and a JavaScript-enabled WebView renders the item's show script. Page script can
 * call the WebBridge registered as "Android" to have the WebView resized. Tapping the row opens a
 * detail screen with the hide script. When the fragment's recommendation list is present, the tap
 * also flags the matching entry read, reports an activation and hands the list back to the
 * fragment.
 */
package app.recommend2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import app.recommend.AdviceItem;
import app.recommend.RecommendListFragment;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.fragment.pelvivik.recommend.RecommendDetailActivity;
import okb.ralralia.account.RecommendItem;

public final class RecommendRowView extends ConstraintLayout implements WebBridge.Host {
    public AdviceItem item;
    public ItemHost host;

    public interface ItemHost {

    }

    public WebView webView = null;

    @SuppressLint("SetJavaScriptEnabled")
    public RecommendRowView(Context context, ItemHost recommendListFragment, final AdviceItem adviceItem) {
        super(context);
        host = recommendListFragment;
        item = adviceItem;
        final View inflate = LayoutInflater.from(context).inflate(R.layout.recommend_row, this);
        final TextView textView = (TextView) inflate.findViewById(R.id.recommend_text_view);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.new_icon);
        final boolean be_checked = adviceItem.advice.read;
        textView.setText(adviceItem.advice.title);
        textView.setTypeface(be_checked ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        imageView.setVisibility(be_checked ? View.INVISIBLE : View.VISIBLE);
        final WebView webView = (WebView) inflate.findViewById(R.id.web_view);
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebBridge(this), "Android");
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        // Base64 encoding (flag 0 is Base64.DEFAULT) keeps characters such as '#' or '%' in the
        // script from being read as URL syntax by loadData.
        webView.loadData(Base64.encodeToString(adviceItem.showScript.getBytes(), 0), "text/html", "base64");
        final DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        // The starting height is the advice height in dp scaled to pixels, so 100 at density 2.0
        // gives 200 px, and -1 width means MATCH_PARENT. WrapperHeightTask later replaces these
        // params.
        webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int)(adviceItem.advice.height * displayMetrics.density)));
        inflate.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                textView.setTypeface(Typeface.DEFAULT);
                imageView.setVisibility(View.INVISIBLE);
                // The host must be a RecommendListFragment, because any other ItemHost makes this
                // cast throw.
                final RecommendListFragment recommendListFragment = (RecommendListFragment)RecommendRowView.this.host;
                final AdviceItem tips = adviceItem;
                final String hideScript = tips.hideScript;
                // Without an attached activity the detail screen is skipped, but the read-marking
                // below still runs.
                if (recommendListFragment.getActivity() != null) {
                    final Intent intent = new Intent(recommendListFragment.getContext(), RecommendDetailActivity.class);
                    intent.putExtra("load_key", hideScript);
                    recommendListFragment.startActivity(intent);
                }
                final List<RecommendItem> items = recommendListFragment.viewModel.recommendsLiveData.getValue();
                if (items != null && !items.isEmpty() && tips.advice.height != -1) {
                    // mark the entry as read and report the activation
                    items.get(items.indexOf(tips.advice)).read = true;
                    recommendListFragment.viewModel.trackTipEvent("activation", tips.advice.id);
                    recommendListFragment.propagateItems(recommendListFragment.viewModel.recommendsLiveData.getValue());
                }
            }
        });
    }
}
