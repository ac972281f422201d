/*
 * Binds a CategoryViewModel's loadingFlag to the visibility of the header layout and the progress
 * bar. Views are found once by mapBindings into an 8-slot array. A new view model (setViewModel)
 * or a toggled flag (onFieldChange) sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears those bits and updates only the views they call for.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.timeline2.CategoryViewModel;
import jp.co.zalravan.portal.R;

public final class ExpandableBinding extends ExpandableBindingBase {

    /**
     * Maps layout view ids to binding slots 3 to 7; slots 0 to 2 are found through the layout's
     * binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means loadingFlag changed, bit 2 the view model was replaced, bit 4 a full rebind;
     * reads and writes hold this object's lock.
     */
    public long mDirtyFlags;

    public final ProgressBar progressBar;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;

        sparseIntArray.put(R.id.header_layout, 3);
        sparseIntArray.put(R.id.title, 4);
        sparseIntArray.put(R.id.back_button, 5);
        sparseIntArray.put(R.id.close_button, 6);
        sparseIntArray.put(R.id.expandable_list_view, 7);
    }

    public ExpandableBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ExpandableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[5], (ImageButton) bindings[6], (ExpandableListView) bindings[7], (FrameLayout) bindings[1]);
        // Marks every bit dirty until invalidateAll below narrows the word to 4.
        this.mDirtyFlags = -1L;
        // Mapping is done, so the binding tags used to locate these views are cleared.
        this.headerLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so a change that arrives during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int visibility = 0;
        CategoryViewModel viewModel = this.viewModel;

        // Mask 7 covers all three bits, so any change recomputes the visibility.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableBoolean loadingFlag = (viewModel != null) ? viewModel.loadingFlag : null;
            // Watches loadingFlag as local field 0 so its later changes reach onFieldChange;
            // passing null drops any earlier registration.
            updateRegistration(0, loadingFlag);

            // A missing view model or flag counts as not loading.
            boolean isVisible = (loadingFlag != null) ? loadingFlag.get() : false;

            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= isVisible ? 16L : 8L;
            }

            // Example: loadingFlag false gives 8 (View.GONE) and hides both views; true keeps 0
            // (View.VISIBLE).
            if (!isVisible) {
                visibility = 8;
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            this.headerLayout.setVisibility(visibility);
            this.progressBar.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loadingFlag, is watched; fieldId 0 is the whole-value change
        // that ObservableBoolean reports on set.
        if (localFieldId != 0) return false;

        ObservableBoolean loadingFlag = (ObservableBoolean) object;
        if (fieldId != 0) return false;

        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id the setter passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((CategoryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(CategoryViewModel viewModel) {
        // Bit 2 lies in mask 7, so the next pass re-reads loadingFlag from the new model and moves
        // the registration to it.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
}
