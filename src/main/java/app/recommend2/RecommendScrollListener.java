/*
 * Hides the main activity's bottom bar while a list scrolls down and shows it while the list
 * scrolls up, reacting only during dragging or settling. barShown stops a slide from being started
 * again while the bar is already in that position.
 */
package app.recommend2;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.ui.main.MainActivity;

public final class RecommendScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;
    public int scrollState;
    public boolean barShown;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Stores the state that onScrolled reads. Only dragging and settling react to scroll deltas,
        // and any other state is ignored.
        scrollState = newState;
    }

    public RecommendScrollListener(MainActivity mainActivity) {
        activity = mainActivity;
        mainActivity.getWindow().getDecorView();
        barShown = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Dragging breaks out to the block below, which does the same as settling.
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                // A dy of zero counts as downward, so movement without vertical change still hides
                // a shown bar.
                if (dy >= 0) {
                    if (barShown) {
                        barShown = false;
                        BottomBarAnimator.slideBottomLayout(activity, true);
                        return;
                    }
                    return;
                } else if (dy <= 0 && !barShown) {
                    barShown = true;
                    BottomBarAnimator.slideBottomLayout(activity, false);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
        if (dy >= 0) {
            if (barShown) {
                barShown = false;
                BottomBarAnimator.slideBottomLayout(activity, true);
                return;
            }
            return;
        } else if (dy <= 0 && !barShown) {
            barShown = true;
            BottomBarAnimator.slideBottomLayout(activity, false);
            return;
        } else {
            return;
        }
    }
}
