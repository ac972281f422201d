/*
 * Abstract base for a layout whose only kept view is a Button, with no observable slots or
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleButtonBinding extends ViewDataBinding {
  public final Button actionButton;

  public SimpleButtonBinding(Object paramObject, View paramView, Button paramButton) {
    super(paramObject, paramView, 0);
    this.actionButton = paramButton;
  }
}
