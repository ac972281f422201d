/*
 * Declares the abstract data-binding holder for a layout with two buttons and an ErrorViewModel. A
 * concrete subclass supplies setViewModel. The static inflate builds the binding through
 * DataBindingUtil, so callers never construct it directly.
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

public abstract class DualButtonBinding2
  extends ViewDataBinding
{
  /**
   * Zero observable local fields, matching the 0 the constructor passes to ViewDataBinding, so no
   * field-change tracking is set up.
   */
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
    super(paramObject, paramView, 0);
    this.primaryButton = paramButton1;
    this.secondaryButton = paramButton2;
  }
  
  public abstract void setViewModel(ErrorViewModel paramErrorViewModel);

  /**
   * Inflates fragment_confirm_ralralia_logout and binds it.
   */
  public static DualButtonBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The generic return of DataBindingUtil.inflate is inferred from this method's return type, so
    // the layout must yield a DualButtonBinding2 subclass.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_ralralia_logout, parent, attachToParent);
  }
}
