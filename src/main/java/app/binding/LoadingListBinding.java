/*
 * Binds a loading view, a list container, a RecyclerView and an empty text to two LiveData values
 * of a TimelineViewModel: summary, a LoadState, and accounts, a List. In dirtyFlags, 0x1 means
 * summary changed, 0x2 accounts changed, 0x4 model replaced and 0x8 full rebind. executeBindings()
 * takes the bits under the lock, runs the summary path for any bit in 0xd and the accounts path
 * for any bit in 0xe. Each path re-registers its own slot, reads the current value and writes only
 * its own views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.view.LoadingAndErrorView;
import state.LoadState;
import app.timeline.TimelineViewModel;

public final class LoadingListBinding extends ListBinding2 {
  /**
   * The -1 start value is replaced by 0x8 when the constructor calls invalidateAll().
   */
  public long dirtyFlags = -1L;
  // views
  public final LoadingAndErrorView loadingView;
  public final FrameLayout listContainer;
  public final TextView emptyText;

  public LoadingListBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots, all found by binding tags: 0 root, 1 loading view, 2 list container, 3
    // RecyclerView, 4 empty text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private LoadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[3]);
    ((FrameLayout) bindings[0]).setTag(null);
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds summary and slot 1 accounts, as registered in executeBindings(). LiveData
        // changes arrive here only while a lifecycle owner is set on the binding.
        return onChangeListModelSummary((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeListModelAccounts((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeListModelSummary(androidx.lifecycle.MutableLiveData ListModelSummary, int fieldId) {
    // field id 0 stands for any change of the observable
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeListModelAccounts(androidx.lifecycle.MutableLiveData ListModelAccounts, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TimelineViewModel listModel = this.listModel;
    List listModelAccountsD = null;
    LoadState listModelSummaryD = null;
    int listContainerVisibility = 0;
    int recyclerViewVisibility;
    int emptyTextVisibility;
    // 0xf is the union of all four bits; with none set, the visibilities fall back to 0 and no
    // view is written.
    if ((dirtyFlags & 0xfL) != 0) {
        int contentVisibility;
        // 0xd is 0x1 | 0x4 | 0x8: a summary change, a new model or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
          LiveData listModelSummary;
          if (listModel != null) {
            listModelSummary = listModel.summary;
          } else {
            listModelSummary = null;
          }
          // Slot 0 must match case 0 in onFieldChange(). A new model moves the observer off the old LiveData.
          updateLiveDataRegistration(0, listModelSummary);

          if (listModelSummary != null) {
            listModelSummaryD = (LoadState) listModelSummary.getValue();
          } else {
            listModelSummaryD = null;
          }
          if (listModelSummaryD != null) {
            // The LoadState decides the container visibility; a null model, LiveData or value
            // gives 0, which is View.VISIBLE.
            contentVisibility = listModelSummaryD.getVisibility();
          } else {
            contentVisibility = 0;
          }
        } else {
          listModelSummaryD = null;
          contentVisibility = 0;
        }
        // 0xe is 0x2 | 0x4 | 0x8: an accounts change, a new model or a full rebind.
        long accountsFlags = dirtyFlags & 0xeL;
        if (accountsFlags != 0) {
          LiveData listModelAccounts;
          if (listModel != null) {
            listModelAccounts = listModel.accounts;
          } else {
            listModelAccounts = null;
          }
          // Slot 1 must match case 1 in onFieldChange().
          updateLiveDataRegistration(1, listModelAccounts);

          if (listModelAccounts != null) {
            listModelAccountsD = (List) listModelAccounts.getValue();
          }
          boolean listModelAccountsEmpty;
          if (listModelAccountsD != null) {
            listModelAccountsEmpty = listModelAccountsD.isEmpty();
          } else {
            // A null list counts as not empty, so the RecyclerView stays visible and the empty
            // text stays hidden.
            listModelAccountsEmpty = false;
          }
          if (accountsFlags != 0) {
            if (listModelAccountsEmpty) {
              // Bits 0x10 to 0x80 are set only on the local copy and never reach the field.
              dirtyFlags = dirtyFlags | 0x20L | 0x80L;
            } else {
              dirtyFlags = dirtyFlags | 0x10L | 0x40L;
            }
          }
          // an empty list hides the list and shows the empty text
          recyclerViewVisibility = listModelAccountsEmpty ? View.INVISIBLE : View.VISIBLE;
          // Example: accounts emits an empty list, giving 0x2. The summary path is skipped, this
          // path yields RecyclerView INVISIBLE and empty text VISIBLE, and only those two views
          // are written below.
          emptyTextVisibility = listModelAccountsEmpty ? View.VISIBLE : View.INVISIBLE;
        } else {
          emptyTextVisibility = 0;
          recyclerViewVisibility = 0;
        }
        listContainerVisibility = contentVisibility;
    } else {
      emptyTextVisibility = 0;
      recyclerViewVisibility = 0;
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // The loading view receives the summary value, which may be null.
      LoadingAndErrorView.bindViewModel(this.loadingView, listModelSummaryD);
      this.listContainer.setVisibility(listContainerVisibility);
    }
    // The writes use the same masks as the reads above, so a view is written only when its value
    // was computed in this pass.
    if ((dirtyFlags & 0xeL) != 0) {
      this.emptyText.setVisibility(emptyTextVisibility);
      this.recyclerView.setVisibility(recyclerViewVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false; 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 alone passes both 0xd and 0xe, so the first pass reads both LiveData values and writes
      // every bound view.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id the setter passes to notifyPropertyChanged.
    if (variableId == 7) {
      setListModel((TimelineViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setListModel(TimelineViewModel ListModel) {
    this.listModel = ListModel;
    synchronized(this) {
      // 0x4 also passes both masks, so a new model re-registers both slots and refreshes all
      // views.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }
}
