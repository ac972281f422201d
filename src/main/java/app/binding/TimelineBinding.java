/*
 * Maps a 7-slot timeline layout whose root RelativeLayout is at slot 0 and whose six id-listed
 * views fill slots 1–6. Five of the views go to TimelineSearchBinding. The layout binds no
 * variables or observables, so the dirty flag only records whether the single executeBindings pass
 * has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.view.TimelineSearchView;

public final class TimelineBinding extends TimelineSearchBinding {
    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_INDEX.put(R.id.relative_search_view, 1);
        VIEW_INDEX.put(R.id.search_view, 2);
        VIEW_INDEX.put(R.id.search_hint_image_button, 3);
        VIEW_INDEX.put(R.id.timeline_recycler_view, 4);
        VIEW_INDEX.put(R.id.error_text_view, 5);
        VIEW_INDEX.put(R.id.loading_special_timeline, 6);
    }

    public TimelineBinding(DataBindingComponent bindings, View root) {
        // 7 is the root plus the six entries of VIEW_INDEX.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 7, null, VIEW_INDEX));
    }

    // Receives the views mapped by the public constructor.
    private TimelineBinding(DataBindingComponent bindings, View root, Object[] bindings1) {
        // Base fields are filled by slot: errorText from error_text_view (5), container from
        // loading_special_timeline (6), searchHintButton (3), searchView (2) and timelineList from
        // timeline_recycler_view (4).
        super(bindings, root, (TextView) bindings1[5], (FrameLayout) bindings1[6], (ImageButton) bindings1[3],
                (TimelineSearchView) bindings1[2], (RecyclerView) bindings1[4]);
        // The cast throws ClassCastException if relative_search_view is not a RelativeLayout.
        RelativeLayout relativeSearchView = (RelativeLayout) bindings1[1];
        ((RelativeLayout) bindings1[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves mDirtyFlags at 0x2, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }
}
