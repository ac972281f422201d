/*
 * Declares a timeline binding that holds an error text, a container, a search hint button, the
 * TimelineSearchView and the timeline list, all supplied by a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.view.TimelineSearchView;

public abstract class TimelineSearchBinding extends ViewDataBinding {
    public final TextView errorText;
    public final FrameLayout container;
    public final ImageButton searchHintButton;
    public final TimelineSearchView searchView;
    public final RecyclerView timelineList;

    public TimelineSearchBinding(Object obj, View view, TextView textView, FrameLayout frameLayout, ImageButton imageButton, TimelineSearchView timelineSearchView,
                                    RecyclerView recyclerView) {
        // 0 observable slots, so the subclass registers no observable fields and its onFieldChange
        // has nothing to handle.
        super(obj, view, 0);
        this.errorText = textView;
        this.container = frameLayout;
        this.searchHintButton = imageButton;
        this.searchView = timelineSearchView;
        this.timelineList = recyclerView;
    }
}
