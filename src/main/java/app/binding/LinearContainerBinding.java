/*
 * Abstract binding base that exposes a single LinearLayout as linearContainer and passes zero
 * observed-field slots to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {
  // views
  public final LinearLayout linearContainer;

  public LinearContainerBinding(Object bindingComponent, View root, LinearLayout linearLayout) {
    super(bindingComponent, root, 0);
    this.linearContainer = linearLayout;
  }
}
