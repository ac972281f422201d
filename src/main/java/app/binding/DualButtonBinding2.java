package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.ui.error.ErrorViewModel;

/**
 * Abstract binding with two buttons and an ErrorViewModel variable; subclasses implement
 * setViewModel.
 */
public abstract class DualButtonBinding2
  extends ViewDataBinding
{
  public static final int LOCAL_FIELD_COUNT;
  public ErrorViewModel viewModel;
  public final Button primaryButton;
  public final Button secondaryButton;
  
  static
  {
    LOCAL_FIELD_COUNT = 0;
  }
  
  public DualButtonBinding2(Object paramObject, View paramView, Button paramButton1, Button paramButton2)
  {
    // 0 local fields means no observable is registered, so field changes never dirty this binding.
    super(paramObject, paramView, 0);
    this.primaryButton = paramButton1;
    this.secondaryButton = paramButton2;
  }
  
  public abstract void setViewModel(ErrorViewModel paramErrorViewModel);
}
