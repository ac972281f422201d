/*
 * Maps a login-required message layout into 2 slots for SimpleFragmentBinding: the root
 * ConstraintLayout at 0 and the message text at 1. Flag 0x2 is set by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reports whether it is still set. No observables are
 * registered, so onFieldChange handles nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.error.ErrorViewModel;

import jp.co.zalravan.portal.R;

public final class RequireLoginLayoutBinding extends SimpleFragmentBinding {
    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_INDEX.put(R.id.require_login_message, 1);
    }

    public RequireLoginLayoutBinding(DataBindingComponent bindings, View root) {
        // 2 is the root plus the single entry of VIEW_INDEX.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, null, VIEW_INDEX));
    }

    // Receives the views mapped by the public constructor.
    private RequireLoginLayoutBinding(DataBindingComponent bindings, View root, Object[] bindings1) {
        super(bindings, root);
        // The cast throws ClassCastException if require_login_message is not a TextView.
        TextView requireLoginMessage = (TextView) bindings1[1];
        ((ConstraintLayout) bindings1[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Makes hasPendingBindings return true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Replaces the -1 initial value, so 0x2 is the only bit left set.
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
    public final void setViewModel(ErrorViewModel viewModel) {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The whole binding pass consists of clearing the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the viewModel id the other setViewModel methods pass to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((ErrorViewModel) variable);
            return true;
        }
        return false;
    }
}
