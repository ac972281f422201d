/*
 * Binds a screen that shows only a login-required message: the root ConstraintLayout comes from
 * slot 0 and the message TextView from its view id. The constructor maps both, stores itself under
 * the root view's dataBinding tag and schedules a first pass. With no variables or expressions, a
 * pass just clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class LoginRequiredBinding extends LoginMessageBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // The message view takes slot 1, since slot 0 holds the root.
        sViewsWithIds.put(R.id.require_login_message, 1);
    }

    public LoginRequiredBinding(DataBindingComponent bindingComponent,
            View root0) {
        // Two slots: the root and the message view.
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 2,
                null, sViewsWithIds));
    }

    private LoginRequiredBinding(DataBindingComponent bindingComponent, View root0,
            Object[] bindings) {
        super(bindingComponent, root0, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets data binding find this instance again from the root view.
        root0.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single full-rebind bit; hasPendingBindings reports true until a pass clears
                // it.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables; as generated, every id counts as set.
        return true;
    }
}
