/*
 * Binds a two-button layout to an ErrorViewModel. The only view work is attaching the two click
 * handlers on a full rebind (bit 0x2). Setting dialogModel sets bit 0x1, which executeBindings
 * never checks, so the model is used only when onClick reads it at click time. Click id 2 calls
 * authorize on the model, and id 1 starts LoginActivity from the model's fragment.
 */
package app.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

import app.ui.error.ErrorScreenFragment;
import app.ui.error.ErrorView;
import app.ui.error.ErrorViewModel;
import callback.ClickHandler;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.login.LoginActivity;

/**
 * Implements ClickCallback so that both handlers call onClick with their id.
 */
public final class RequireLoginBinding2 extends DualButtonBinding implements ClickHandler.ClickCallback {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Puts the view with id require_login_message in slot 3, which is not passed to the
    // superclass.
    sViewsWithIds.put(R.id.require_login_message, 3);
  }

  // listeners
  public final ClickHandler mCallback1;

  public final ClickHandler mCallback2;

  public RequireLoginBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 4 slots. Slot 0 is the root ConstraintLayout, and slots 2 and 1 go to the
    // superclass constructor in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RequireLoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
      bindingComponent,
      root,
      (Button) bindings[2],
      (Button) bindings[1]
      );
     this.positiveButton.setTag(null);
     this.negativeButton.setTag(null);
     ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    // Id 1 is later attached to negativeButton and id 2 to positiveButton.
    mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only bit executeBindings acts on.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setDialogModel(@Nullable ErrorViewModel DialogModel) {
    // Marks bit 0x1, notifies property 7 and schedules a rebind. The pass it schedules finds no
    // bit it acts on unless 0x2 is also set.
    this.dialogModel = DialogModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is registered for observation, so this always returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Attaches both handlers only on a full rebind, because the listeners do not depend on
    // dialogModel.
    if ((dirtyFlags & 0x2L) != 0) {
      this.positiveButton.setOnClickListener(mCallback2);
      this.negativeButton.setOnClickListener(mCallback1);
    }
  }

  /**
   * Reads dialogModel when the click happens. A null model makes both cases do nothing.
   */
  @Override
  public final void onClick(int sourceId) {
    // dialogModel != null
    boolean dialogModelJavaLangObjectNull = false;
    // dialogModel
    ErrorViewModel dialogModel = this.dialogModel;

    switch(sourceId) {
      case 2: {
        // dialogModel != null
        dialogModelJavaLangObjectNull = (dialogModel) != (null);
        if (dialogModelJavaLangObjectNull) {
            // Id 2 comes from positiveButton.
            dialogModel.authorize();
        }
        break;
      }
      case 1: {
        // dialogModel != null
        dialogModelJavaLangObjectNull = (dialogModel) != (null);
        if (dialogModelJavaLangObjectNull) {
            // dialogModel.view != null
            boolean dialogModelViewJavaLangObjectNull = false;
            // dialogModel.view
            ErrorView dialogModelView = dialogModel.view;

            // Id 1 comes from negativeButton. With no view attached to the model, nothing starts.
            dialogModelViewJavaLangObjectNull = (dialogModelView) != (null);
            if (dialogModelViewJavaLangObjectNull) {
                // The cast requires the model's view to be an ErrorScreenFragment.
                Fragment fragment = (ErrorScreenFragment) dialogModelView;
                Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                // Adds the boolean extra openRalralia set to true to the LoginActivity intent.
                intent.putExtra("openRalralia", true);
                fragment.startActivity(intent);
            }
        }
        break;
      }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dialogModel
      flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id setDialogModel passes to notifyPropertyChanged.
    if (variableId == 7) {
      // A value that is not an ErrorViewModel fails this cast with a ClassCastException.
      setDialogModel((ErrorViewModel) variable);
      return true;
    }
    return false;
  }
}
