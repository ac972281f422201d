/*
 * A ViewPager whose pages change only from code: touch events are neither intercepted nor handled,
 * so swiping does nothing.
 */
package jp.co.zalravan.portal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 拡張
 */
public class CustomViewPager extends ViewPager
{
    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forwards with smoothScroll set to false, so page jumps happen without animation.
        this.setCurrentItem(item, false);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
