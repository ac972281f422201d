/*
 * Slides the main activity's bottom layout 500 pixels down to hide it, or back to zero offset to
 * show it, over one second.
 */
package app.recommend2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.zalravan.portal.ui.main.MainActivity;

public final class BottomBarAnimator {
    public static void slideBottomLayout(MainActivity mainActivity, boolean hide) {
        final FrameLayout frameLayout = mainActivity.binding.bottomLayout;
        ObjectAnimator objectAnimator = null;
        if (hide) {
            objectAnimator = ObjectAnimator.ofFloat(frameLayout, View.TRANSLATION_Y, new float[]{500.0f});
        } else {
            objectAnimator = ObjectAnimator.ofFloat(frameLayout, View.TRANSLATION_Y, new float[]{0.0f});
        }
        objectAnimator.setDuration(1000L);
        // Repeat mode matters only with a nonzero repeat count, which stays at its default of
        // zero, so each slide runs once.
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.start();
    }
}
