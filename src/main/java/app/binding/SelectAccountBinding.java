/*
 * Binds an account selection screen whose container view, when clicked, closes the hosting
 * activity. The constructor maps five view slots, creates mCallback1 and requests a first pass.
 * executeBindings() attaches mCallback1 to container on a full rebind, and onClick() reads the
 * current accountModel at click time. With zero observed-field slots, only setAccountModel() and
 * invalidateAll() mark the binding dirty.
 */
package app.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.select.account.AccountListViewModel;
import jp.co.zalravan.portal.ui.main.select.account.SelectAccountActivity;
import accountlist.AccountListListener;

public final class SelectAccountBinding extends AccountListBinding implements ClickHandler.ClickCallback {
  /**
   * These views are found by id rather than by tag: toolbar goes to slot 2, container_mid to slot
   * 3 and list_account to slot 4.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Bits: 0x1 model replaced, 0x2 full rebind. executeBindings() acts only on 0x2.
   */
  public long dirtyFlags = -1L;
  // variables
  public final ClickHandler mCallback1;

  static {
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.container_mid, 3);
    sViewsWithIds.put(R.id.list_account, 4);
  }

  public SelectAccountBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 root and 1 container come from binding tags, 2 to 4 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SelectAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4, list_account, becomes recyclerView, and slot 1 becomes container.
    super(bindingComponent, root, (FrameLayout) bindings[1], (RecyclerView) bindings[4]);
    FrameLayout containerMid = (FrameLayout) bindings[3];
    RelativeLayout toolbar = (RelativeLayout) bindings[2];
    this.container.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Created before invalidateAll() so the first pass has a listener to attach. onClick ignores the source id
    // 1.
    this.mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void onClick(int sourceId) {
    // Because the field is read at click time, a model set after the listener was attached still
    // takes effect without a rebind.
    AccountListViewModel accountModel = this.accountModel;
    if (accountModel != null) {
      AccountListListener listener = accountModel.listener;
      // A null model or a null listener makes the click do nothing.
      if (listener != null) {
        // close the account selection screen with result code 1
        Activity activity = (SelectAccountActivity) listener;
        activity.setResult(1);
        activity.finish();
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.container.setOnClickListener(mCallback1);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false; 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed-field slots exist, so no field change can request a rebind.
    return false;
  }

  @Override
  public void setAccountModel(AccountListViewModel AccountModel) {
    this.accountModel = AccountModel;
    synchronized(this) {
      // No view depends on the model, so the rebind this requests has nothing to write; onClick()
      // reads the new model directly.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id setAccountModel passes to notifyPropertyChanged.
    if (variableId == 7) {
      setAccountModel((AccountListViewModel) variable);
      return true;
    }
    return false;
  }
}
