/*
 * Abstract binding base for a layout with a FrameLayout and a RecyclerView, plus an
 * AccountListViewModel variable that subclasses store through setAccountModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.ui.main.select.account.AccountListViewModel;

public abstract class AccountListBinding extends ViewDataBinding {
  // views
  public final FrameLayout container;
  public final RecyclerView recyclerView;
  // variables
  public AccountListViewModel accountModel;

  public AccountListBinding(Object bindingComponent, View root, FrameLayout frameLayout, RecyclerView recyclerView) {
    // Zero observed-field slots, so subclasses have no slot to pass to updateRegistration.
    super(bindingComponent, root, 0);
    this.container = frameLayout;
    this.recyclerView = recyclerView;
  }
  public abstract void setAccountModel(AccountListViewModel AccountModel);
}
