package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the five text views of a timeline body row and its root layout. Nothing is observed.
 */
public abstract class AccountStatementBaseBinding extends ViewDataBinding {
  public final TextView accountStatementTextView;

  public final TextView categoryTextView;

  public final TextView dateTextView;

  public final TextView descriptionTextView;

  public final TextView memoTextView;

  public final LinearLayout rootLayout;

  /**
   * The text views come in name order, not slot order; the root layout is last.
   */
  public AccountStatementBaseBinding(Object _bindingComponent, View _root,
      TextView accountStatementTextView, TextView categoryTextView, TextView dateTextView,
      TextView descriptionTextView, TextView memoTextView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.accountStatementTextView = accountStatementTextView;
    this.categoryTextView = categoryTextView;
    this.dateTextView = dateTextView;
    this.descriptionTextView = descriptionTextView;
    this.memoTextView = memoTextView;
    this.rootLayout = rootLayout;
  }
}
