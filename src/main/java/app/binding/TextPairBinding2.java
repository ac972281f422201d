/*
 * Abstract binding base with two TextViews and a RowViewModel variable named priceModel. It
 * reserves two observed-field slots and leaves setPriceModel to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import timeline.RowViewModel;

public abstract class TextPairBinding2 extends ViewDataBinding {
  // views
  public final TextView firstText;
  public final TextView secondText;
  // variables
  public RowViewModel priceModel;

  public TextPairBinding2(Object bindingComponent, View root, TextView firstText, TextView secondText) {
    super(bindingComponent, root, 2);
    this.firstText = firstText;
    this.secondText = secondText;
  }
  public abstract void setPriceModel(RowViewModel PriceModel);
}
