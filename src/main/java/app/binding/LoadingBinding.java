package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.account2.AccountViewModel;
import state.LoadState;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.view.LoadingAndErrorView;

/**
 * Binds the account tab's container: the view model's loadState drives the loading view laid over
 * the child screens' container.
 */
public final class LoadingBinding extends FrameContainerBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The child screens' container is found by id into slot 2; slot 1 is the tagged loading view.
    sViewsWithIds.put(R.id.container, 2);
  }

  /**
   * Bits: 0x1 loadState changed, 0x2 model replaced, 0x4 full rebind.
   */
  public long mDirtyFlags = -1L;

  // views
  public final LoadingAndErrorView loadingView;

  public LoadingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[2]);
    ((FrameLayout) bindings[0]).setTag(null);
    this.loadingView = (LoadingAndErrorView) bindings[1];
    this.loadingView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x4 lies inside the only mask below, so the first pass binds the loading view.
      mDirtyFlags = 0x4L;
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
  public final boolean setVariable(int variableId, Object variable) {
    if (variableId == 7) {
      setViewModel((AccountViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(AccountViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x2 moves the registration onto the new model's loadState.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelLoadState((LiveData<LoadState>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLoadState(LiveData<LoadState> viewModelLoadState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AccountViewModel viewModel = mViewModel;
    LoadState viewModelLoadStateGetValue = null;
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<LoadState> viewModelLoadState = viewModel != null ? viewModel.loadState : null;
      // Slot 0 must match case 0 in onFieldChange. Changes arrive only while the host's
      // lifecycle owner is active.
      updateLiveDataRegistration(0, viewModelLoadState);
      if (viewModelLoadState != null) {
        viewModelLoadStateGetValue = viewModelLoadState.getValue();
      }
      // A null state leaves the loading view as it is.
      LoadingAndErrorView.bindViewModel(this.loadingView, viewModelLoadStateGetValue);
    }
  }
}
