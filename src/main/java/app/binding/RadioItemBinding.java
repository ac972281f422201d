/*
 * Binds a radio row to a MonthItem: the label goes to the title text and the selected
 * ObservableBoolean to the radio button's checked state. In dirtyFlags, 0x1 marks a change of the
 * observed selected value, 0x2 a model replaced by setViewModel(), and 0x4 a full rebind.
 * executeBindings() consumes the bits under the lock, re-registers slot 0 on the current model's
 * selected value, and writes the views whose inputs are marked.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.account.MonthItem;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.zalravan.portal.R;

public final class RadioItemBinding extends BankAccountListBinding {
  public long dirtyFlags = -1L;

  public RadioItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots from binding tags: 0 root layout, 1 radio button, 2 title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2], (RadioButton) bindings[1], (ConstraintLayout) bindings[0]);
    this.titleText.setTag(null);
    this.radioButton.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MonthItem vm = mViewModel;
    long changedFlags = dirtyFlags & 0x7L;
    String vmLabelGet = null;
    boolean vmSelectedGet = false;
    // Re-registering on every pass moves the listener to the new model's selected value, or drops
    // it when the model is null.
    if (changedFlags != 0) {
        ObservableBoolean vmSelected;
        if (vm != null) {
          vmSelected = vm.selected;
        } else {
          vmSelected = null;
        }
        updateRegistration(0, vmSelected);

        if (vmSelected != null) {
          // A null model or null observable leaves the button unchecked.
          vmSelectedGet = vmSelected.get();
        }
        // The label is a plain field and is not observed, so it is read only when the model is
        // replaced or on a full rebind.
        if ((dirtyFlags & 0x6L) != 0 && vm != null) {
          vmLabelGet = vm.label;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, vmLabelGet);
    }
    // Example: the model's selected changes to true and marks 0x1. 0x1 & 0x6 is zero, so the title
    // is left alone and only setChecked(true) runs. After setViewModel(), 0x2 passes both masks
    // and both views are written.
    if (changedFlags != 0) {
      CompoundButtonBindingAdapter.setChecked(this.radioButton, vmSelectedGet);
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
      // 4 equals 0x4, which both masks cover, so the first pass writes the title and the checked
      // state.
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
    // field id 0 stands for any change of the observable
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(MonthItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id setViewModel passes to notifyPropertyChanged.
    if (variableId == 7) {
      setViewModel((MonthItem) variable);
      return true;
    }
    return false;
  }
}
