/*
 * Wires the two buttons of a confirmation layout to ErrorViewModel. The layout observes nothing,
 * so binding comes down to attaching two ClickHandler instances on the first full pass. onClick
 * then reads the current viewModel: id 1, on primaryButton, calls authorize, and id 2, on
 * secondaryButton, asks the ErrorScreenFragment to return to the main screen.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.ui.error.ErrorScreenFragment;
import app.ui.error.ErrorView;
import app.ui.error.ErrorViewModel;
import jp.co.zalravan.portal.R;

public final class ConfirmRalraliaLogoutBinding extends DualButtonBinding2
    implements ClickHandler.ClickCallback {
  /**
   * The message text has an id but no binding tag, so it is mapped to slot 3 only to complete the
   * view lookup.
   */
  public static final SparseIntArray LABEL_IDS = new SparseIntArray();

  static {
    LABEL_IDS.put(R.id.confirm_ralralia_logout_message, 3);
  }

  public long mDirtyFlags = -1L;

  public final ClickHandler mComponent3;

  public final ClickHandler mComponent4;

  public ConfirmRalraliaLogoutBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root at 0, the two buttons at 1 and 2, and the message at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, LABEL_IDS));
  }

  private ConfirmRalraliaLogoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[1], (Button) bindings[2]);
    TextView messageText = (TextView) bindings[3];
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The id 2 handler goes on secondaryButton and the id 1 handler on primaryButton, as
    // executeBindings shows.
    this.mComponent3 = new ClickHandler(this, 2);
    this.mComponent4 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-invalidation bit; 0x1 is left for a new view model.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean isUpdate = false;
    return isUpdate;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id the setter passes to notifyPropertyChanged.
    if (variableId == 7) {
      setViewModel((ErrorViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(ErrorViewModel viewModel) {
    // This is the inherited field that onClick reads on every click.
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // A new view model (0x1) needs no rebinding, because onClick reads viewModel at click time.
    if ((dirtyFlags & 0x2L) != 0) {
      this.primaryButton.setOnClickListener(this.mComponent4);
      this.secondaryButton.setOnClickListener(this.mComponent3);
    }
  }

  @Override
  public final void onClick(int viewId) {
    // viewModel
    ErrorViewModel viewModel = this.viewModel;

    switch (viewId) {
      case 1: {
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {
          viewModel.authorize();
        }
        break;
      }
      case 2: {
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {
          // viewModel.view
          ErrorView viewModelView = viewModel.view;
          // viewModel.view != null
          boolean viewModelViewJavaLangObjectNull = (viewModelView != null);
          if (viewModelViewJavaLangObjectNull) {
            ((ErrorScreenFragment) viewModelView).returnToMainScreen();
          }
        }
        break;
      }
    }
  }
}
