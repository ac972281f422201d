/*
 * Declares the views and the view-model slot of the account balance screen's binding, and leaves
 * the binding logic to a subclass. The subclass resolves each view and hands it to the
 * constructor. The constructor passes 7 to ViewDataBinding as the count of observable fields to
 * track, which matches the local field ids 0–6 that the subclass registers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountViewModel;

public abstract class AccountBalanceBaseBinding extends ViewDataBinding {
  /**
   * The subclass's setViewModel stores the model here and flags it dirty. executeBindings and
   * onClick both read this field, so while it is null every click case does nothing and every
   * bound value falls back to null, false or its visibility default.
   */
  public AccountViewModel mViewModel;

  public final ConstraintLayout container;

  public final ImageButton actionButton;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final RecyclerView recyclerView;

  public final LinearLayout balanceRow;

  public final TextView detailText;

  public final TextView amountText;

  public AccountBalanceBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, ImageButton actionButton, TextView firstText,
      TextView secondText, TextView thirdText, RecyclerView recyclerView,
      LinearLayout balanceRow, TextView detailText, TextView amountText) {
    super(_bindingComponent, _root, 7);
    this.container = container;
    this.actionButton = actionButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.recyclerView = recyclerView;
    this.balanceRow = balanceRow;
    this.detailText = detailText;
    this.amountText = amountText;
  }

  /**
   * Implementations store the model, set a dirty bit and schedule a rebind instead of binding at
   * once.
   */
  public abstract void setViewModel(AccountViewModel viewModel);
}
