/*
 * Binds a layout whose container and progress bar show or hide together with a TipsViewModel's
 * loading flag. The constructor hands the mapped container, empty-history text, list and
 * BottomScrollView to BottomScrollBinding and keeps the progress bar itself. setViewModel and a
 * change of the registered loading flag each set a dirty bit and request a rebind; executeBindings
 * then reads the flag, registers it again and sets both views' visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.view.BottomScrollView;
import app.recommend.TipsViewModel;

public final class RecommendBinding extends BottomScrollBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  /**
   * The progress bar in slot 2, which has no id in the table and is found by its binding tag.
   */
  public final ProgressBar mboundView2;

  static {
    sViewsWithIds.put(R.id.recommend_scrollView, 3);
    sViewsWithIds.put(R.id.recommend_list, 4);
    sViewsWithIds.put(R.id.recommend_history_nothing, 5);
  }

  public RecommendBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: root at 0, tagged container and progress bar at 1 and 2, and the three ids at 3
    // to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }

  // The mapped views are handed over so that the superclass can be built from them.
  private RecommendBinding(DataBindingComponent bindingComponent, View root, Object[] arrayOfObject) {
    super(bindingComponent, root, (FrameLayout)arrayOfObject[1], (TextView)arrayOfObject[5], (LinearLayout)arrayOfObject[4], (BottomScrollView)arrayOfObject[3]);
    this.container.setTag(null);
    ConstraintLayout constraintLayout = (ConstraintLayout)arrayOfObject[0];
    constraintLayout.setTag(null);
    this.mboundView2 = (ProgressBar)arrayOfObject[2];
    this.mboundView2.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Dirty bits: 1 = loading field, 2 = view model, 4 = initial binding.
  @Override
  public final void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ObservableBoolean loading = null;
    TipsViewModel tipsViewModel = this.viewModel;
    long dirty = l & 7L;
    int visibility = 0;
    if (dirty != 0L) {
      if (tipsViewModel != null) {
        loading = tipsViewModel.loadingFlag;
      }
      // Registers the flag as observable slot 0, so its later changes reach onFieldChange with
      // localFieldId 0; a null flag drops that slot's listener.
      updateRegistration(0, loading);
      boolean isLoading;
      // A null view model or flag counts as not loading.
      if (loading != null) {
        isLoading = loading.get();
      } else {
        isLoading = false;
      }
      if (dirty != 0L) {
        l |= isLoading ? 16L : 8L;
      }
      // Loading keeps visibility 0 (visible); otherwise both views become GONE. Example: view
      // model set, flag false, so container and progress bar are both hidden.
      if (!isLoading) {
        // View.GONE
        visibility = 8;
      }
    }
    if ((l & 7L) != 0L) {
      this.container.setVisibility(visibility);
      this.mboundView2.setVisibility(visibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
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
    boolean handled = false;
    if (localFieldId != 0)
      return false; 
    ObservableBoolean field = (ObservableBoolean)object;
    // ObservableBoolean reports a value change with fieldId 0 (BR._all); other ids are ignored.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        handled = true;
      }
    }
    return handled;
  }

  @Override
  public final void setViewModel(TipsViewModel paramTipsViewModel) {
    this.viewModel = paramTipsViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(7);
    // Schedules executeBindings for a later frame instead of binding now.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id setViewModel passes to notifyPropertyChanged.
    if (variableId == 7) {
      setViewModel((TipsViewModel) variable);
      return true;
    }
    return false;
  }
}
