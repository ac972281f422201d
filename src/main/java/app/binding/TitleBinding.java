/*
 * Binds two plain String properties, title and subtitle, to two text views without observables.
 * setTitle and clearSubtitle store the value, set a dirty bit and request a rebind.
 * executeBindings then writes only the text whose bit is set. The three views are found by layout
 * tags alone.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.zalravan.portal.R;

public final class TitleBinding extends TitleBindingBase {

    /**
     * Bit 1 means title changed, 2 subtitle changed and 4 a full rebind.
     */
    public long mDirtyFlags;
    public final TextView titleView;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, slot 1 the subtitle view kept by the base class and slot 2 the title
        // view.
        super(bindingComponent, root, (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so later setters schedule a new pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String title = this.title;
        String subtitle = this.subtitle;

        // Mask 6 is subtitle or full rebind, and mask 5 below is title or full rebind; e.g. after
        // setTitle alone the flags are 1, so only titleView is written.
        boolean hasSubtitle = (dirtyFlags & 6L) != 0;

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if (hasSubtitle) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks, so a full rebind rewrites both texts.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public final void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void clearSubtitle() {
        this.subtitle = null;
        synchronized (this) {
            // Bit 2 makes the next pass write the null subtitle into subtitleView.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 2 is the title and 5 the subtitle, the ids setTitle and clearSubtitle pass to
        // notifyPropertyChanged. Only a null subtitle can be set, through clearSubtitle.
        if (variableId == 2) {
            setTitle((String) variable);
            return true;
        }
        if (variableId == 5 && variable == null) {
            clearSubtitle();
            return true;
        }
        return false;
    }
}
