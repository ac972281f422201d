/*
 * Gives a list row typed access to four TextViews and a RadioButton, plus a BankAccountItem to
 * show in them; a subclass supplies setViewModel and the rebind logic. The 5 passed to super is
 * the number of observable fields that subclass may register.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bankaccountlist.BankAccountItem;

public abstract class AccountSelectItemBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * Kept here so the subclass can read it during binding after setViewModel stores it.
   */
  @Nullable
  public BankAccountItem mViewModel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final RadioButton selectedRadio;

  static {
    NONE = 0;
  }

  public AccountSelectItemBinding(Object _bindingComponent, View _root,
    TextView nameText, TextView balanceText, TextView currencyText, TextView typeText,
    RadioButton selectedRadio) {
      super(_bindingComponent, _root, 5);
      this.nameText = nameText;
      this.balanceText = balanceText;
      this.currencyText = currencyText;
      this.typeText = typeText;
      this.selectedRadio = selectedRadio;
    }

  public abstract void setViewModel(@Nullable BankAccountItem viewModel);
}
