/*
 * Declares the abstract data-binding holder for a layout with a single button and an
 * ErrorViewModel. Subclasses implement setViewModel, and inflate creates the binding through
 * DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.error.ErrorViewModel;
import jp.co.zalravan.portal.R;

public abstract class SingleButtonBinding
  extends ViewDataBinding
{
  public static final int LOCAL_FIELD_COUNT;
  public ErrorViewModel viewModel;
  public final Button actionButton;
  
  static
  {
    LOCAL_FIELD_COUNT = 0;
  }
  
  public SingleButtonBinding(Object paramObject, View paramView, Button paramButton)
  {
    // Passes 0 observable local fields, matching LOCAL_FIELD_COUNT.
    super(paramObject, paramView, 0);
    this.actionButton = paramButton;
  }
  
  public abstract void setViewModel(ErrorViewModel paramErrorViewModel);

  /**
   * Inflates fragment_require_register_account and binds it.
   */
  public static SingleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_require_register_account, parent, attachToParent);
  }
}
