package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.ui.error.ErrorViewModel;

public abstract class ButtonBinding extends ViewDataBinding {
  public static final int defaultFlag = 0;

  public ErrorViewModel viewModel;

  public final Button actionButton;

  public ButtonBinding(Object paramObject, View paramView, Button paramButton) {
    // No observable slots are reserved; the error view model is set through setViewModel.
    super(paramObject, paramView, 0);
    this.actionButton = paramButton;
  }

  public abstract void setViewModel(ErrorViewModel paramErrorViewModel);
}
