/*
 * Binds a one-button layout to ErrorViewModel. A full invalidation attaches the one ClickHandler,
 * and its onClick picks a route at click time from the model's session. If the session reports a
 * login, it sets the fragment's loadState to LOADING and starts login with an AuthCallback built
 * from the model; otherwise it sends the user to login. A CryptoException raised while starting
 * login is reported as a toast.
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
import app.ui.error.AuthCallback;
import app.ui.error.ErrorScreenFragment;
import app.ui.error.ErrorView;
import app.ui.error.ErrorViewModel;
import jp.co.zalravan.portal.R;
import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import state.LoadState;
import app.store.AesCipher;

public final class RequireLoginBinding3 extends SingleButtonBinding
    implements ClickHandler.ClickCallback {
  public static final SparseIntArray LABEL_IDS = new SparseIntArray();

  static {
    // The message view has an id but no binding tag, so slot 2 exists only to complete the lookup.
    LABEL_IDS.put(R.id.require_login_message, 2);
  }

  public long mDirtyFlags = -1L;

  public final ClickHandler mComponent5;

  public RequireLoginBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, LABEL_IDS));
  }

  private RequireLoginBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[1]);
    TextView messageText = (TextView) bindings[2];
    this.actionButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // This is the only handler, so onClick ignores its id.
    this.mComponent5 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x2 marks a full pass. setViewModel sets 0x1, which executeBindings does not act on.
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
    // No observables are registered, so no field change leads to a rebind.
    return isUpdate;
  }

  @Override
  public final void setViewModel(ErrorViewModel viewModel) {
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
    // Only a full invalidation wires the button; onClick reads viewModel when it runs.
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(this.mComponent5);
    }
  }

  @Override
  public final void onClick(int viewId) {
    // viewModel
    ErrorViewModel viewModel = this.viewModel;

    boolean viewModelJavaLangObjectNull = false;

    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel != null);
    if (viewModelJavaLangObjectNull) {
      // viewModel.userSession.isLoggedIn()
      boolean viewModelIsLoggedIn = ((AccountAuthorizer) viewModel.userSession).isLoggedIn();
      if (viewModelIsLoggedIn) {
        // viewModel.view
        ErrorView viewModelView = viewModel.view;
        // viewModel.view != null
        boolean viewModelViewJavaLangObjectNull = (viewModelView != null);
        if (viewModelViewJavaLangObjectNull) {
          ((ErrorScreenFragment) viewModelView).userViewModel.loadState.setValue(LoadState.LOADING);
          try {
            if (false) {
              throw (AesCipher.CryptoException) null;
            }
            // The same session object is used again, this time as the repository that performs
            // login.
            AccountRepository repository = viewModel.userSession;
            AuthCallback authCallback = new AuthCallback(viewModel);
            ((AccountAuthorizer) repository).login(authCallback);
          } catch (AesCipher.CryptoException e) {
            ((ErrorScreenFragment) viewModel.view).showToast(R.string.err_api_gw);
          }
        }
      } else {
        // viewModel.view
        ErrorView viewModelView = viewModel.view;
        if (viewModelView != null) {
          ((ErrorScreenFragment) viewModelView).goToLogin();
        }
      }
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id setViewModel passes to notifyPropertyChanged.
    if (variableId == 7) {
      setViewModel((ErrorViewModel) variable);
      return true;
    }
    // Any other id returns false.
    return false;
  }
}
