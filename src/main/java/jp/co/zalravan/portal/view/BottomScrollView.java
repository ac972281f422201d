/*
 * Detects scrolling to within scrollBottomMargin pixels of the bottom of the single child. It then
 * asks RecommendListFragment to load more for the fragment held by the registered listener.
 */
package jp.co.zalravan.portal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import app.recommend.RecommendListFragment;

/**
 * ScrollView拡張（末尾到達検知）
 */
public class BottomScrollView extends ScrollView
{
    /**
     * This must be an app.recommend.ScrollToBottomListener, because onScrollChanged casts it to one.
     */
    public ScrollToBottomListener scrollListener;

    public BottomScrollView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    /**
     * The distance in pixels before the real bottom at which loading starts; 0 means only at the
     * very end.
     */
    public int scrollBottomMargin = 0;

    @Override
    public final void onScrollChanged(int l, int t, int ol, int ot)
    {
        super.onScrollChanged(l, t, ol, ot);
        View child = getChildAt(0);
        if (scrollListener == null) return;
        if (child == null) return;
        // t is the new vertical offset. With a view height of 800, a child height of 2000 and a
        // margin of 100, loading starts once t reaches 1100. It runs again on every scroll event
        // past that point, so loadMoreIfNeeded gets called repeatedly.
        if (getHeight() + t >= child.getHeight() - this.scrollBottomMargin) {
            RecommendListFragment.loadMoreIfNeeded(
                ((app.recommend.ScrollToBottomListener) this.scrollListener).fragment
            );

        }
    }

    public void setScrollBottomMargin(int bottomMargin) {
        this.scrollBottomMargin = bottomMargin;
    }

    public void setScrollToBottomListener(ScrollToBottomListener listener) {
        scrollListener = listener;
    }

    /**
     * An empty interface; only the concrete listener's fragment field is used.
     */
    public interface ScrollToBottomListener {}
}
