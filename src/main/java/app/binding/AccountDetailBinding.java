/*
 * Holds typed references to a layout's views for code to use directly; the 0 passed to
 * ViewDataBinding means it watches no observables. Two constructors fit two view arrangements. One
 * takes Buttons and a ScrollView and leaves layoutData null; the other takes plain TextViews and
 * also stores a LinearLayout in layoutData.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AccountDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView negativeButton;

  /**
   * Typed as View so that both a ScrollView and a TextView can fill it.
   */
  @NonNull
  public final View scrollContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Stays null unless the second constructor is used.
   */
  @Nullable
  public Object layoutData;

public AccountDetailBinding(Object _bindingComponent, View _root, Button positiveButton,
    Button negativeButton, ScrollView scrollContainer, TextView titleText, TextView messageText) {
      super(_bindingComponent, _root, 0);
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.scrollContainer = scrollContainer;
      this.titleText = titleText;
      this.messageText = messageText;
    }

public AccountDetailBinding(Object _bindingComponent, View _root, TextView titleText,
    TextView messageText, TextView positiveButton, TextView negativeButton,
    TextView scrollContainer, LinearLayout layoutData) {
      super(_bindingComponent, _root, 0);
      this.titleText = titleText;
      this.messageText = messageText;
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.scrollContainer = scrollContainer;
      this.layoutData = layoutData;
    }
}
