/*
 * A search view that also submits the query when the keyboard's action button is pressed. Setting
 * a query listener attaches an editor action listener to the inner text field, which passes the
 * current query to that listener's submitQuery.
 */
package jp.co.zalravan.portal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import jp.co.zalravan.portal.R;

import app.timeline2.SearchQueryListener;

public class TimelineSearchView
    extends SearchView
{
    /**
     * コンストラクタ（レイアウト生成時に呼び出されるもの）
     */
    public TimelineSearchView(Context context,
                              AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void setOnQueryTextListener(final OnQueryTextListener listener)
    {
        super.setOnQueryTextListener(listener);

        // Looked up on every call, so setting a new query listener also replaces the editor action
        // listener.
        SearchAutoComplete searchAutoComplete =
            this.findViewById(R.id.search_src_text);
        searchAutoComplete.setOnEditorActionListener(
            new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(
                    TextView v, int actionId, KeyEvent event
                ) {
                    // IMEのボタン押下時に 通常の OnQueryTextListenerの検索処理実行
                    if (listener != null) {
                        // The listener must be a SearchQueryListener, or this cast fails; a null
                        // listener skips submission.
                        String query = TimelineSearchView.this.getQuery().toString();
                        ((SearchQueryListener)listener).submitQuery(query);
                    }
                    // Returning false leaves the action unconsumed, so the field's default editor
                    // handling still runs.
                    return false;
                }
            }
        );
    }
}
