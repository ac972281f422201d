/*
 * Binds a clickable title row: a RelativeLayout root and a title TextView passed to
 * TitleBaseBinding. A full binding pass attaches a click handler to the root and sets the title
 * text to null. Clicks come back to onClick, which does nothing, and the layout takes no
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import jp.co.zalravan.portal.R;

public final class ClickableTextRowBinding extends TitleBaseBinding implements ClickHandler.ClickCallback {
    /**
     * Built with this class as callback and source id 1; onClick receives that id.
     */
    public final ClickHandler mboundView0;
    public final RelativeLayout mboundView01;
    public long mDirtyFlags = -1;

    public ClickableTextRowBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots and no id map, so both views come from binding tags: slot 0 the root
        // RelativeLayout, slot 1 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ClickableTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.mboundView01 = (RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Must exist before the pass scheduled by invalidateAll runs, since that pass attaches it
        // to the root.
        mboundView0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; this class sets no other bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The 0x3 mask also covers bit 0x1, which nothing in this class sets, so in practice only
        // the full-rebind bit 0x2 reaches the text step.
        long textDirtyFlags = 0x3L & dirtyFlags;
        // Example: after invalidateAll, dirtyFlags is 0x2, so both the listener and the null title
        // are applied in the same pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView01.setOnClickListener(mboundView0);
        }
        if (textDirtyFlags != 0) {
            // Runs on every full rebind, so text put into titleText by other code is replaced by
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, null);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // This layout binds no click action.
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables; as generated, every id counts as set.
        return true;
    }
}
