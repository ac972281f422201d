/*
 * Abstract binding base that exposes one Button as submitButton and passes zero observed-field
 * slots to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding2 extends ViewDataBinding {
  // views
  public final Button submitButton;

  public ButtonBinding2(Object bindingComponent, View root, Button submitButton) {
    super(bindingComponent, root, 0);
    this.submitButton = submitButton;
  }
}
