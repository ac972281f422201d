/*
 * Binds a list screen to a timeline view model. It switches a loading/error view, the list
 * container, the recycler view and an empty-text label on and off. dirtyFlags bits mean: 1 the
 * summary LiveData changed, 2 the groups LiveData changed, 4 a new model was set, 8 a full
 * invalidate. executeBindings uses mask 13 (1|4|8) for the loading and container parts and mask 14
 * (2|4|8) for the empty/list parts, so each change redoes only the views it affects.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import timeline.TimelineViewModel;
import state.LoadState;
import java.util.List;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.view.LoadingAndErrorView;

public final class LoadingListBinding2 extends ItemsListBinding {

    public long dirtyFlags;

    @NonNull
    public final LoadingAndErrorView loadingView;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final TextView emptyText;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        LoadState summary;
        boolean isEmpty;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change flagged during the bind
            // survives for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TimelineViewModel timelineViewModel = this.itemsModel;
        int tempVisibility = 0;
        int tempVisibility2 = 0;
        int emptyVisibility = 0;
        int containerVisibility = 0;
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                LiveData summaryLiveData = timelineViewModel != null ? timelineViewModel.summaryLiveData : null;
                // Local id 0 ties this LiveData to case 0 of onFieldChange. A replaced model moves
                // the observation to its own LiveData.
                updateLiveDataRegistration(0, summaryLiveData);
                summary = summaryLiveData != null ? (LoadState) summaryLiveData.getValue() : null;
                if (summary != null) {
                    // If summary is null, tempVisibility stays 0 (View.VISIBLE), so the container
                    // shows.
                    tempVisibility = summary.getVisibility();
                }
            } else {
                summary = null;
            }
            if ((j & 14) != 0) {
                LiveData groupsLiveData = timelineViewModel != null ? timelineViewModel.groupsLiveData : null;
                updateLiveDataRegistration(1, groupsLiveData);
                List groups = groupsLiveData != null ? (List) groupsLiveData.getValue() : null;
                // A null group list counts as not empty. Example: groups null gives isEmpty false,
                // so the list is VISIBLE and the empty text INVISIBLE.
                isEmpty = groups != null ? groups.isEmpty() : false;
                if ((j & 14) != 0) {
                    if (isEmpty) {
                        j |= 32;
                        j |= 128;
                    } else {
                        j |= 16;
                        j |= 64;
                    }
                }
                // View.INVISIBLE keeps the view's layout space. The list and the empty text always
                // get opposite values.
                int tempVisibility3 = isEmpty ? View.INVISIBLE : View.VISIBLE;
                tempVisibility2 = tempVisibility3;
                emptyVisibility = isEmpty ? View.VISIBLE : View.INVISIBLE;
            }
            containerVisibility = tempVisibility;
        } else {
            summary = null;
        }
        if ((j & 13) != 0) {
            // Runs only under mask 13. Example: a groups-only change sets bit 2, 2 & 13 is 0, so
            // the loading view is not rebound.
            LoadingAndErrorView.bindViewModel(this.loadingView, summary);
            this.listContainer.setVisibility(containerVisibility);
        }
        if ((j & 14) != 0) {
            this.emptyText.setVisibility(emptyVisibility);
            this.recyclerView.setVisibility(tempVisibility2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls in both masks 13 and 14, so the first bind sets every view.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        switch (mLocalFieldId) {
            case 0:
                // Fires when the summary LiveData registered at local id 0 changes; returning true
                // makes the library schedule a rebind.
                return onChangeItemsModelLoadStateSummary((androidx.lifecycle.MutableLiveData) object, fieldId);

            case 1:
                return onChangeItemsModelGroups((androidx.lifecycle.MutableLiveData) object, fieldId);

            default:

                return false;
        }

    }

    public LoadingListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private LoadingListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3]);
        // Overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Slots are filled from the layout's tags: 0 root, 1 loading view, 2 list container, 3
        // recycler view, 4 empty text.
        this.loadingView = (LoadingAndErrorView) bindings[1];
        this.loadingView.setTag(null);
        this.listContainer = (FrameLayout) bindings[2];
        this.listContainer.setTag(null);
        this.emptyText = (TextView) bindings[4];
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id the setter passes to notifyPropertyChanged.
        if (variableId == 7) {
            setItemsModel((TimelineViewModel) variable);
            return true;
        }
        return false;
    }

    @Override // app.binding.ItemsListBinding
    public final void setItemsModel(@Nullable TimelineViewModel itemsModel) {
        this.itemsModel = itemsModel;
        synchronized (this) {
            // Bit 4 is in both masks, so a new model refreshes the loading view, the container,
            // the list and the empty text.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    private boolean onChangeItemsModelLoadStateSummary(androidx.lifecycle.MutableLiveData itemsModelLoadStateSummary, int fieldId) {
        // Only fieldId 0 marks the summary bit; any other id returns false and requests no rebind.
        if (fieldId == 0) {

            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemsModelGroups(androidx.lifecycle.MutableLiveData itemsModelGroups, int fieldId) {
        // Same rule as the summary handler, but it sets bit 2, which only mask 14 reads.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
}
