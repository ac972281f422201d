package app.recommend2;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.ui.main.MainActivity;

public final class RecommendScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;
    public int scrollState;
    public boolean barShown;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // Stores the state that onScrolled reads. Only states 1 and 2 react to scroll deltas, and any other
        // state is ignored.
        scrollState = i;
    }

    public RecommendScrollListener(MainActivity mainActivity) {
        activity = mainActivity;
        mainActivity.getWindow().getDecorView();
        barShown = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // State 1 breaks out to the block below, which does the same as case 2.
        switch (scrollState) {
            case 1:
                break;
            case 2:
                // A zero delta counts as downward and hides the bar. Only a negative delta shows
                // it.
                if (i2 >= 0) {
                    if (barShown) {
                        barShown = false;
                        BottomBarAnimator.slideBottomLayout(activity, true);
                        return;
                    }
                    return;
                } else if (i2 <= 0 && !barShown) {
                    barShown = true;
                    BottomBarAnimator.slideBottomLayout(activity, false);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
        if (i2 >= 0) {
            if (barShown) {
                barShown = false;
                BottomBarAnimator.slideBottomLayout(activity, true);
                return;
            }
            return;
        } else if (i2 <= 0 && !barShown) {
            barShown = true;
            BottomBarAnimator.slideBottomLayout(activity, false);
            return;
        } else {
            return;
        }
    }
}
