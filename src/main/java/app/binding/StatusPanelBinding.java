/*
 * Shows one of three panels according to a LoadState. The loading frame is visible only for
 * LOADING and the error panel only for ERROR, and the whole content panel goes GONE on SUCCESS.
 * setViewModel raises bit 1 of the dirty flags and invalidateAll raises bit 2. executeBindings
 * takes and clears the flags under a lock, then applies visibilities only when either bit was set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;
import state.LoadState;

public final class StatusPanelBinding extends ModelBinding {

  /**
   * Bit 1 means the view model changed and bit 2 means a full rebind. The higher bits are only
   * ever written to locals in executeBindings.
   */
  public long dirtyFlags;

  public final ConstraintLayout contentPanel;

  public final FrameLayout loadingFrame;

  public final ConstraintLayout errorPanel;

  public StatusPanelBinding(DataBindingComponent bindingComponent, View root) {
    // With no id table, mapBindings finds views by their binding tags. The root lands at index 0
    // and the other two at 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  // The views are mapped before the superclass constructor runs
  private StatusPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.dirtyFlags = -1L;
    this.contentPanel = (ConstraintLayout)bindings[0];
    // Clears the layout binding tag once the view has been mapped.
    this.contentPanel.setTag(null);
    this.loadingFrame = (FrameLayout)bindings[1];
    this.loadingFrame.setTag(null);
    this.errorPanel = (ConstraintLayout)bindings[2];
    this.errorPanel.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long flags;
    int loadingVisibility;
    int errorVisibility;
    synchronized(this) {
      flags = this.dirtyFlags;
      // Snapshotting and clearing under the lock means a setViewModel arriving mid-pass raises the
      // flags again and schedules another pass instead of being lost.
      this.dirtyFlags = 0L;
    }

    LoadState viewmodelUiState = this.viewModel;
    int contentVisibility = 0;
    // 3 is bit 1 or bit 2, so a new model or invalidateAll both recompute.
    if((flags & 3L) != 0L) {
      boolean uiStateIsLoading = false;
      boolean uiStateIsError = false;
      boolean uiStateIsSuccess = false;
      if(viewmodelUiState == LoadState.LOADING) {
        uiStateIsLoading = true;
      }

      if(viewmodelUiState == LoadState.ERROR) {
        uiStateIsError = true;
      }

      if(viewmodelUiState == LoadState.SUCCESS) {
        uiStateIsSuccess = true;
      }

      // The branch bits 4 to 128 are ORed into locals only. The final test still masks with 3, so
      // they never change which views are updated.
      long dirtyFlags = flags;
      if((flags & 3L) != 0L) {
        if(uiStateIsLoading) {
          dirtyFlags = flags | 128L;
        }
        else {
          dirtyFlags = flags | 64L;
        }
      }

      flags = dirtyFlags;
      if((dirtyFlags & 3L) != 0L) {
        if(uiStateIsError) {
          flags = dirtyFlags | 32L;
        }
        else {
          flags = dirtyFlags | 16L;
        }
      }

      dirtyFlags = flags;
      if((flags & 3L) != 0L) {
        if(uiStateIsSuccess) {
          dirtyFlags = flags | 8L;
        }
        else {
          dirtyFlags = flags | 4L;
        }
      }

      // 0 is View.VISIBLE and 8 is View.GONE. For ERROR this gives loading 8, error 0 and content
      // 0.
      loadingVisibility = uiStateIsLoading ? 0 : 8;
      errorVisibility = uiStateIsError ? 0 : 8;
      // The whole panel is hidden once loading has succeeded
      if(uiStateIsSuccess) {
        contentVisibility = 8;
      }

      flags = dirtyFlags;
    }
    else {
      // These defaults are never applied, because the final check needs bit 1 or 2.
      errorVisibility = 0;
      loadingVisibility = 0;
    }

    if((flags & 3L) != 0L) {
      this.contentPanel.setVisibility(contentVisibility);
      this.loadingFrame.setVisibility(loadingVisibility);
      this.errorPanel.setVisibility(errorVisibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0L) {
        return true;
      }

      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 2 forces a full pass even when the model has not changed.
      this.dirtyFlags = 2L;
    }

    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setViewModel(LoadState viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      this.dirtyFlags |= 1L;
    }

    // 6 is the same variable id that setVariable accepts.
    this.notifyPropertyChanged(6);
    this.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 6 is the id setViewModel passes to notifyPropertyChanged.
    if (variableId == 6) {
      // A value of another type throws ClassCastException. A null passes, and then all three
      // checks are false, so loading and error go GONE and content stays VISIBLE.
      setViewModel((LoadState) variable);
      return true;
    }
    return false;
  }
}
