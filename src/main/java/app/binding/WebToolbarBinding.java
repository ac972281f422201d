/*
 * Binds a ContainerViewModel to a toolbar layout. An ObservableField title resource id is shown in
 * a TextView through NotificationHelper.setTextResource, and an ObservableField Boolean shows or
 * hides the container. The title field is observed in slot 0 (bit 1) and the visibility field in
 * slot 1 (bit 2); setViewModel sets bit 4 and invalidateAll bit 8. executeBindings takes and
 * clears those bits and touches only the views whose masks match.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import container.ContainerViewModel;

import jp.co.zalravan.portal.R;

import util.NotificationHelper;

public final class WebToolbarBinding extends ContainerBindingBase {

    /**
     * Maps view ids to bindings indexes 3 to 7; indexes 0 to 2 are tagged views found by tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webtoolbar, 3);
        sViewsWithIds.put(R.id.guide_registration, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.container, 7);
    }

    public final android.widget.TextView mboundView2;

    public long mDirtyFlags;

    public WebToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots cover indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private WebToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The FrameLayout at index 1 becomes the base class's container field.
        super(bindingComponent, root, (FrameLayout)bindings[1]);
        this.mDirtyFlags = -1L;
        this.container.setTag((Object)null);
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock so a change during the update triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ContainerViewModel viewModel = this.viewModel;
        int textResourceId = 0;
        int visibility = 0;
        boolean isVisible = false;
        // 15 covers bits 1 to 8. 13 is 8 + 4 + 1 for the title and 14 is 8 + 4 + 2 for visibility,
        // so a title change alone leaves visibility untouched.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                ObservableField textResourceIdField = null;
                if (viewModel != null) {
                    textResourceIdField = viewModel.titleResId;
                }
                // Points slot 0 at the current field, dropping the old listener when there is no
                // view model.
                this.updateRegistration(0, textResourceIdField);
                // A null field or null value unboxes to 0.
                textResourceId = ViewDataBinding.safeUnbox(textResourceIdField != null ? (Integer)textResourceIdField.get() : null);
            }

            if ((dirtyFlags & 14L) != 0L) {
                ObservableField isVisibleField = null;
                if (viewModel != null) {
                    isVisibleField = viewModel.containerVisible;
                }
                this.updateRegistration(1, isVisibleField);
                // A missing field or null value unboxes to false, so the container ends up GONE.
                isVisible = ViewDataBinding.safeUnbox(isVisibleField != null ? (Boolean)isVisibleField.get() : null);

                if ((dirtyFlags & 14L) != 0L) {
                    if (isVisible) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE.
                visibility = isVisible ? 0 : 8;
            }
        }

        if ((dirtyFlags & 14L) != 0L) {
            this.container.setVisibility(visibility);
        }

        if ((dirtyFlags & 13L) != 0L) {
            NotificationHelper.setTextResource(this.mboundView2, textResourceId);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8, which matches both the 13 and 14 masks.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is a whole-value change: slot 0 marks bit 1 and slot 1 bit 2. Anything else
        // returns false.
        switch(localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
            case 1:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(ContainerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes the next pass re-read both fields from the new view model.
            this.mDirtyFlags |= 4;
        }
        // Notifies property id 7, then schedules executeBindings.
        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((ContainerViewModel) variable);
            return true;
        }
        return false;
    }
}
