/*
 * Watches raw touches on a scrolling view and hides the bottom bar once the view has scrolled at
 * least three pixels down from the anchor, or shows it after the same distance up. The anchor
 * moves each time the threshold is crossed, so the next step is measured from there.
 */
package app.recommend2;

import android.view.MotionEvent;
import android.view.View;

import jp.co.zalravan.portal.ui.main.MainActivity;

public final class ScrollToggleListener implements View.OnTouchListener {
    public final MainActivity activity;
    public int threshold;
    public boolean barShown;
    public int scrollAnchor;

    public ScrollToggleListener(MainActivity mainActivity) {
        activity = mainActivity;
        mainActivity.getWindow().getDecorView();
        barShown = true;
        threshold = 3;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        switch (action) {
            // Down records the scroll position, and move compares against it.
            case MotionEvent.ACTION_DOWN:
                scrollAnchor = view.getScrollY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.getScrollY();
                // With the anchor at 100, a scrollY of 103 moves the anchor to 103 and hides a
                // shown bar, while 101 or 102 changes nothing.
                if (scrollAnchor + threshold <= view.getScrollY()) {
                    scrollAnchor = view.getScrollY();
                    if (barShown) {
                        barShown = false;
                        BottomBarAnimator.slideBottomLayout(activity, true);
                        break;
                    }
                    break;
                } else if (view.getScrollY() <= scrollAnchor - threshold) {
                    scrollAnchor = view.getScrollY();
                    if (!barShown) {
                        barShown = true;
                        BottomBarAnimator.slideBottomLayout(activity, false);
                        break;
                    }
                    break;
                } else {
                    break;
                }
        }
        // Returning false leaves the event unconsumed, so the view still handles its own
        // scrolling.
        return false;
    }
}
