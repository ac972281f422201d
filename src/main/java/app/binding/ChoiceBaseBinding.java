/*
 * Abstract binding base for a titled choice layout, with two constructor shapes. The first is for
 * a two-button layout with no observed fields. The second is for a radio-button row with one
 * observed-field slot, which ChoiceItemBinding uses as slot 0.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ChoiceBaseBinding extends ViewDataBinding {
  // views
  public final Button positiveButton;
  public final View layoutRoot;
  public final TextView titleText;
  /**
   * Not final, so the second constructor leaves it null.
   */
  public TextView subtitleText;

  public ChoiceBaseBinding(Object bindingComponent, View root, Button positiveButton, Button secondButton, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, 0);
    this.positiveButton = positiveButton;
    // layoutRoot receives the second button here, typed only as View.
    this.layoutRoot = secondButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ChoiceBaseBinding(Object bindingComponent, View root, TextView titleText, RadioButton positiveButton, ConstraintLayout layoutRoot) {
    // RadioButton is a Button subclass, so it fits positiveButton; the 1 reserves one
    // observed-field slot.
    super(bindingComponent, root, 1);
    this.titleText = titleText;
    this.positiveButton = positiveButton;
    this.layoutRoot = layoutRoot;
  }
}
