/*
 * Binds a layout with no variables and no observed fields: the constructor locates its views and
 * marks them for one rebind, and each rebind pass only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.zalravan.portal.R;

public final class MonthlyTitleBinding extends EmptyBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // monthly_text_view has an id but no binding tag, so mapBindings places it at index 1 by
        // id.
        viewsWithIds.put(R.id.monthly_text_view, 1);
    }

    public MonthlyTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root
        );
        // The array is local, so this binding keeps no view fields beyond what the base class
        // holds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, viewsWithIds);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag; executeBindings clears it without touching any view.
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
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can request a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }
}
