package app.recommend;

import jp.co.zalravan.portal.view.BottomScrollView;

/**
 * Created in RecommendListFragment.onActivityCreated and keeps a reference to that fragment.
 */
public final class ScrollToBottomListener implements BottomScrollView.ScrollToBottomListener {
    public final RecommendListFragment fragment;

    public ScrollToBottomListener(RecommendListFragment fragment) {
        this.fragment = fragment;
    }
}
