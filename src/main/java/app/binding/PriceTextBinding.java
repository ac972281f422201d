/*
 * Abstract binding base with two TextViews and a TimelineItem variable, priceModel. YenTextBinding
 * uses its two observed-field slots for the model's title and amount fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timeline.TimelineItem;

public abstract class PriceTextBinding extends ViewDataBinding {
  // views
  public final TextView firstText;
  public final TextView secondText;
  // variables
  public TimelineItem priceModel;

  public PriceTextBinding(Object bindingComponent, View root, TextView firstText, TextView secondText) {
    super(bindingComponent, root, 2);
    this.firstText = firstText;
    this.secondText = secondText;
  }
  public abstract void setPriceModel(TimelineItem PriceModel);
}
