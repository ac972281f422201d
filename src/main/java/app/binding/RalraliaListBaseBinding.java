package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout with no bound expressions: it only exposes views.
 */
public abstract class RalraliaListBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final Button cancelButton;

  public final Button mtButton;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public RalraliaListBaseBinding(Object _bindingComponent, View _root,
      Button cancelButton, Button mtButton, RecyclerView recyclerView,
      ConstraintLayout rootLayout) {
    // No observed fields, so a subclass has nothing to register and no field change to report.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.mtButton = mtButton;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }
}
