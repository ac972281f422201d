/*
 * Binds a timeline detail layout to an AccountItem. Each binding pass reads code, label and the
 * two Boolean fields first and last from the item, registers all four observables so their changes
 * set dirty bits, and updates the views. label becomes the title text, code goes to the day text
 * through NotificationHelper, and first and last hide or show the note and detail panels. Setting
 * the item or invalidating everything re-reads all four fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.R;
import app.timeline.AccountItem;
import util.NotificationHelper;

public final class TimelineDetailBinding extends TimelineDetailBaseBinding  {
    /**
     * Maps view ids to slots 5 to 8; slots 0 to 4 come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 0x1 code, 0x2 isNotVisible, 0x4 isDetailNotVisible, 0x8 title, 0x10 view model, 0x20 everything.
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.timeline_message_detail_list, 5);
        sViewsWithIds.put(R.id.border, 6);
        sViewsWithIds.put(R.id.view_group_timeline, 7);
        sViewsWithIds.put(R.id.day_and_day_of_week, 8);
    }

    public TimelineDetailBinding(DataBindingComponent bindingComponent,
            View root0) {
        // Nine slots: 0 root, 1 to 4 tagged views, 5 to 8 from the id map.
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 9,
                null, sViewsWithIds));
    }

    private TimelineDetailBinding(DataBindingComponent bindingComponent, View root0,
            Object[] bindings) {
        // Slot order differs from parameter order: 2 title, 3 day, 5 list, 4 detail panel, 1 note
        // panel.
        super(bindingComponent, root0, (TextView) bindings[2], (TextView) bindings[3],
                (RecyclerView) bindings[5], (View) bindings[4], (View) bindings[1]);
        final View border = (View) bindings[6];
        final ConstraintLayout dayAndDayOfWeek = (ConstraintLayout) bindings[8];
        final ConstraintLayout viewGroupTimeline = (ConstraintLayout) bindings[7];
        this.titleText.setTag(null);
        this.dayText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.detailPanel.setTag(null);
        this.notePanel.setTag(null);
        root0.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, present in every mask below.
                mDirtyFlags = 0x20L;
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
    public final void setViewModel(AccountItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every field mask, so a new item re-reads all four fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots: 0 code, 1 first, 2 last, 3 label.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelCode((ObservableField<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeViewModelIsNotVisible((ObservableField<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelIsDetailNotVisible((ObservableField<java.lang.Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCode(ObservableField<java.lang.Integer> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNotVisible(ObservableField<java.lang.Boolean> ViewModelIsNotVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDetailNotVisible(ObservableField<java.lang.Boolean> ViewModelIsDetailNotVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsNotVisible = null;
        int detailPanelVisibility = 0;
        AccountItem viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelCodeGet1 = 0;
        int notePanelVisibility = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsDetailNotVisible = null;
        boolean viewModelIsDetailNotVisibleGet = false;
        boolean viewModelIsNotVisibleGet = false;

        // 0x3f is any of the six dirty bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is code, item or full.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        viewModelCode = viewModel.code;
                    }
                    updateRegistration(0, viewModelCode);
                    // A missing field or null value unboxes to 0.
                    viewModelCodeGet1 = ViewDataBinding.safeUnbox(viewModelCode != null ? viewModelCode.get() : null);
            }

            // 0x32 is first, item or full; first drives the note panel.
            long notePanelFlags = dirtyFlags & 0x32L;
            if (notePanelFlags != 0) {
                    if (viewModel != null) {
                        viewModelIsNotVisible = viewModel.first;
                    }
                    updateRegistration(1, viewModelIsNotVisible);
                    // A missing field or null value unboxes to false, so the note panel then stays
                    // visible.
                    viewModelIsNotVisibleGet = ViewDataBinding.safeUnbox(viewModelIsNotVisible != null ? viewModelIsNotVisible.get() : null);
                    if (notePanelFlags != 0) {
                        // 0x80 and 0x40 record which branch was chosen; no mask tested later in
                        // this method includes them.
                        dirtyFlags |= viewModelIsNotVisibleGet ? 0x80L : 0x40L;
                    }
                    // INVISIBLE keeps the panel's space in the layout. Example: first holds true,
                    // so the note panel becomes INVISIBLE; false or null gives VISIBLE.
                    notePanelVisibility = ((viewModelIsNotVisibleGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }

            // 0x34 is last, item or full; last drives the detail panel.
            long detailPanelFlags = dirtyFlags & 0x34L;
            if (detailPanelFlags != 0) {
                    if (viewModel != null) {
                        viewModelIsDetailNotVisible = viewModel.last;
                    }
                    updateRegistration(2, viewModelIsDetailNotVisible);
                    viewModelIsDetailNotVisibleGet = ViewDataBinding.safeUnbox(viewModelIsDetailNotVisible != null ? viewModelIsDetailNotVisible.get() : null);
                    if (detailPanelFlags != 0) {
                        // 0x200 and 0x100 mark the chosen branch the same way and are not tested
                        // later.
                        dirtyFlags |= viewModelIsDetailNotVisibleGet ? 0x200L : 0x100L;
                    }
                    detailPanelVisibility = ((viewModelIsDetailNotVisibleGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }

            // 0x38 is label, item or full.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        viewModelTitle = viewModel.label;
                    }
                    updateRegistration(3, viewModelTitle);
                    // With no label field the title stays null.
                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A null title reaches setText as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Passes the unboxed code, 0 when absent, to NotificationHelper.setTextResource.
            NotificationHelper.setTextResource(this.dayText, viewModelCodeGet1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Applied only when last, the item or a full rebind is dirty, so a change to first
            // alone leaves the detail panel untouched.
            this.detailPanel.setVisibility(detailPanelVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.notePanel.setVisibility(notePanelVisibility);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            // Any non-null value must be an AccountItem or the cast throws.
            setViewModel((AccountItem) variable);
            return true;
        }
        return false;
    }
}
