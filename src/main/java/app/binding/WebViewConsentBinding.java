/*
 * Binds a consent layout to one ObservableBoolean. The checkbox and the boolean are two-way bound,
 * and the confirm button is enabled and focusable only while the boolean is true. setViewModel
 * registers the boolean in observable slot 0, so each change to it reaches onFieldChange, sets bit
 * 0x1 and schedules executeBindings. For example, ticking the box makes checkedListener set the
 * boolean to true, and the next pass enables the button. The checkbox listener is attached only
 * under bit 0x2, which invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import jp.co.zalravan.portal.R;

public final class WebViewConsentBinding extends CheckBoxBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Writes the checkbox state into the bound boolean. With no boolean set, a tap changes only
     * the checkbox itself.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean ret = agreeCheckBox.isChecked();
            ObservableBoolean observable = viewModel;
            if (observable != null) {
                observable.set(ret);
            }
        }
    };
    /**
     * Bit 0x1 marks a new or changed boolean and bit 0x2 a full rebind. The initial -1 keeps every
     * bit set until invalidateAll assigns 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view_fragment_container, 3);
        sViewsWithIds.put(R.id.group_button, 4);
        sViewsWithIds.put(R.id.textView, 5);
    }

    public WebViewConsentBinding(DataBindingComponent component_, View view) {
        // Uses six slots: 0 to 2 are the views this binding drives, and 3 to 5 are found by id.
        this(component_, view, ViewDataBinding.mapBindings(component_, view, 6, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the superclass constructor
    private WebViewConsentBinding(DataBindingComponent component_, View view, Object[] os) {
        super(component_, view,
                (Button) os[2],
                (CheckBox) os[1]);
        ConstraintLayout group_button = (ConstraintLayout) os[4];
        TextView textView = (TextView) os[5];
        FrameLayout webViewVerification = (FrameLayout) os[3];
        this.confirmButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        ((LinearLayout) os[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null boolean reads as false, which disables the button and unchecks the box.
        boolean viewModel1 = false;
        ObservableBoolean viewModel_ = viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel_ != null) {
                viewModel1 = viewModel_.get();
            }

            this.confirmButton.setEnabled(viewModel1);
            this.confirmButton.setFocusable(viewModel1);
            // setChecked leaves the box alone when it already matches, so the value
            // checkedListener wrote does not toggle the box again.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModel1);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, checkedListener);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ObservableBoolean ViewModel) {
        // Registration comes first so that slot 0 follows the new boolean, and any later change to
        // it sets 0x1.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 1 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 1) {
            setViewModel((ObservableBoolean) variable);
            return true;
        }
        return false;
    }
}
