/*
 * Binds an ErrorViewModel to a login-required screen whose only bound behaviour is a button that
 * sends the error fragment to its login step. A full invalidate attaches the click handler once,
 * and onClick reads the current model to reach its view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import app.ui.error.ErrorScreenFragment;
import app.ui.error.ErrorView;
import app.ui.error.ErrorViewModel;

import jp.co.zalravan.portal.R;

/**
 * Implements ClickCallback so mCallback6 routes the button tap to onClick.
 */
public final class RequireLoginBinding extends ButtonBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ClickHandler mCallback6;

    static {
        // The message view has an id but no binding tag, so it is found by id at index 2; this
        // class does not keep it.
        viewsWithIds.put(R.id.require_login_message, 2);
    }

    public RequireLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private RequireLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the button the base class keeps as actionButton.
        super(bindingComponent, root, (Button) bindings[1]
        );
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 is passed to onClick, which does not branch on it.
        this.mCallback6 = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x2, the only bit executeBindings acts on.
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

    /**
     * Sets bit 0, but executeBindings acts only on bit 1. No view shows model data, and the click
     * handler reads viewModel when clicked.
     */
    @Override
    public final void setViewModel(ErrorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    /**
     * No observables are registered, so no field change ever requests a rebind.
     */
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
        // Set only on a full invalidate; the listener needs no refresh when the model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.mCallback6);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        ErrorViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            // A missing model or view makes the tap do nothing; otherwise the view is cast to
            // ErrorScreenFragment, so it must be one.
            ErrorView view = viewModel.view;
            if (view != null) {
                ((ErrorScreenFragment) view).goToLogin();
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((ErrorViewModel) variable);
            return true;
        }
        return false;
    }
}
