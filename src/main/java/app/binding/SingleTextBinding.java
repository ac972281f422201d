/*
 * Abstract binding of one title text view to a timeline row model set through an abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import timeline.RowViewModel;

public abstract class SingleTextBinding extends ViewDataBinding {

  public RowViewModel itemModel;

  public final TextView titleText;

  public SingleTextBinding(Object bindingComponent, View root, TextView text) {
    // Reserves one observable local field for the subclass.
    super(bindingComponent, root, 1);
    this.titleText = text;
  }

  public abstract void setTextItemModel(RowViewModel viewModel);
}
