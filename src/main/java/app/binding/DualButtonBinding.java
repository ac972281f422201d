/*
 * Binding for a two-button dialog layout: it holds the negative and positive buttons and a dialog
 * model, and offers a static inflate helper.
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

public abstract class DualButtonBinding extends ViewDataBinding {

  public final Button negativeButton;

  public static final int NO_FLAG = 0;

  /**
   * Public and mutable. It is null until assigned, since the constructor never sets it.
   */
  public ErrorViewModel dialogModel;

  public final Button positiveButton;

  public DualButtonBinding(Object bindingComponent, View root, Button negativeButton, Button positiveButton) {
    // Zero local fields, so this binding observes no fields itself.
    super(bindingComponent, root, 0);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  public abstract void setDialogModel(ErrorViewModel viewModel);

  /**
   * Inflates fragment_require_ralralia_login and binds it.
   */
  public static DualButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The generic result is cast to DualButtonBinding at this call, so it throws
    // ClassCastException if the layout's binding is another type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_require_ralralia_login, parent, attachToParent);
  }
}
