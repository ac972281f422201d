/*
 * Abstract base holding a LoadState view model and no observable slots; subclasses bind it through
 * setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import state.LoadState;

public abstract class ModelBinding extends ViewDataBinding {
  public LoadState viewModel;

  public ModelBinding(Object paramObject, View paramView) {
    super(paramObject, paramView, 0);
  }

  public abstract void setViewModel(LoadState paramLoadState);
}
