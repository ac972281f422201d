/*
 * Binds a TimelineViewModel's loading ObservableBoolean to the visibility of a progress bar and
 * the category layout. The constructor maps the view tree into 26 slots, passes the views to the
 * base class and invalidates. setViewModel, invalidateAll and onFieldChange set bits in
 * mDirtyFlags, and executeBindings consumes them. Loading is observed through slot 0, so each
 * toggle reruns the update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

import app.timeline2.TimelineViewModel;

public final class MemoDialogBinding extends MemoDialogBaseBinding  {

    /**
     * Maps view ids to bindings-array indexes; indexes 0 to 2 are missing because those views are
     * found by their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.close_button, 6);
        sViewsWithIds.put(R.id.date_text_view, 7);
        sViewsWithIds.put(R.id.amount_text_view, 8);
        sViewsWithIds.put(R.id.view_border1, 9);
        sViewsWithIds.put(R.id.branch_text_view, 10);
        sViewsWithIds.put(R.id.subject_number_text_view, 11);
        sViewsWithIds.put(R.id.view_border2, 12);
        sViewsWithIds.put(R.id.remark_text_view, 13);
        sViewsWithIds.put(R.id.view_border3, 14);
        sViewsWithIds.put(R.id.category_label_text_view, 15);
        sViewsWithIds.put(R.id.category_layout, 16);
        sViewsWithIds.put(R.id.category_text_view, 17);
        sViewsWithIds.put(R.id.text_change_layout, 18);
        sViewsWithIds.put(R.id.category_change_label, 19);
        sViewsWithIds.put(R.id.category_arrow, 20);
        sViewsWithIds.put(R.id.view_border4, 21);
        sViewsWithIds.put(R.id.memo_label_text_view, 22);
        sViewsWithIds.put(R.id.memo_layout, 23);
        sViewsWithIds.put(R.id.memo_text_view, 24);
        sViewsWithIds.put(R.id.save_button, 25);
    }

    public final ProgressBar progressBar;

    public long mDirtyFlags;

    public MemoDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is one past the highest mapped index, 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private MemoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[17], (ImageButton) bindings[6], (RelativeLayout) bindings[3], (TextView) bindings[7], (FrameLayout) bindings[1], (EditText) bindings[24], (TextView) bindings[13], (Button) bindings[25], (TextView) bindings[11], (RelativeLayout) bindings[18]);
        // All bits are set here; invalidateAll at the end replaces them with 4.
        this.mDirtyFlags = -1L;
        this.categoryLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock so a change arriving mid-update triggers another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableBoolean isLoading = null;
        int loadingVisibility = 0;
        MemoDialogBinding this0 = this;
        TimelineViewModel localViewModel = this.viewModel;
        // Bits: 1 means loading changed, 2 a new view model, 4 a full invalidation; mask 7 accepts
        // any of them.
        if ((dirtyFlags & 7L) != 0L) {
            if (localViewModel != null) {
                isLoading = localViewModel.loading;
            }
            // Moves the slot-0 listener to the current loading field; passing null when there is
            // no view model drops the old listener.
            this0.updateRegistration(0, isLoading);
            boolean loading = isLoading != null ? isLoading.get() : false;
            if ((dirtyFlags & 7L) != 0L) {
                if (loading) {
                    // The 16 and 8 bits are not read afterwards.
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Example: loading true gives VISIBLE for both views; false or no view model gives
            // GONE.
            loadingVisibility = loading ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.categoryLayout.setVisibility(loadingVisibility);
            this0.progressBar.setVisibility(loadingVisibility);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 4 alone still matches mask 7, so everything is rebound.
            this.mDirtyFlags = 4L;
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
        // fieldId 0 is a whole-value change of the slot-0 loading field and marks bit 1; anything
        // else returns false, so no rebind happens.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setViewModel(TimelineViewModel timelineViewModel) {
        this.viewModel = timelineViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass read loading from the new view model.
            this.mDirtyFlags |= 2L;
        }
        // Notifies property id 7 to this binding's listeners, then schedules executeBindings.
        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((TimelineViewModel) variable);
            return true;
        }
        return false;
    }
}
