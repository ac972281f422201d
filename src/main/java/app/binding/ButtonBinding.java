/*
 * Abstract base for a binding that holds one action Button and an ErrorViewModel, with a static
 * inflate for fragment_require_login; the 0 passed to the superclass means it has no observable
 * slots.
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

public abstract class ButtonBinding extends ViewDataBinding {
  public static final int defaultFlag = 0;

  public ErrorViewModel viewModel;

  public final Button actionButton;

  public ButtonBinding(Object paramObject, View paramView, Button paramButton) {
    super(paramObject, paramView, 0);
    this.actionButton = paramButton;
  }

  public abstract void setViewModel(ErrorViewModel paramErrorViewModel);

  /**
   * Inflates fragment_require_login and binds it.
   */
  public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The result is cast to ButtonBinding, so the layout's generated binding must extend this
    // class or a ClassCastException follows.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_require_login, parent, attachToParent);
  }
}
