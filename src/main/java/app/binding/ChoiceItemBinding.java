/*
 * Concrete binding for a three-view choice row: title text, radio button and root layout. In
 * dirtyFlags, 0x1 marks a change in observed slot 0 and 0x4 a full rebind. invalidateAll() and
 * onFieldChange() set these bits, and executeBindings() takes and clears them under the lock
 * before writing the views. The views get fixed values: the title is set to null and the radio
 * button unchecked.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.zalravan.portal.R;

public final class ChoiceItemBinding extends ChoiceBaseBinding {
  /**
   * The -1 start value is replaced by 0x4 when the constructor calls invalidateAll().
   */
  public long dirtyFlags = -1L;

  public ChoiceItemBinding(DataBindingComponent bindingComponent, View root) {
    // No id map is passed, so mapBindings fills all three slots from binding tags: 0 root layout,
    // 1 radio button, 2 title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ChoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2], (RadioButton) bindings[1], (ConstraintLayout) bindings[0]);
    // Clearing the tags the mapping used; the root tag then points back to this binding.
    this.titleText.setTag(null);
    this.positiveButton.setTag(null);
    this.layoutRoot.setTag(null);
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
    // Example: after invalidateAll() the snapshot is 0x4, so both 0x4 & 0x7 and 0x4 & 0x6 are
    // non-zero and all three writes run. A lone 0x1 passes 0x7 but not 0x6, so only the radio
    // button is reset.
    long changedFlags = dirtyFlags & 0x7L;
    if (changedFlags != 0) {
      // Registering null in slot 0 leaves the slot with no observable and drops any listener it
      // held.
      updateRegistration(0, (ObservableBoolean) null);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, null);
    }
    if (changedFlags != 0) {
      CompoundButtonBindingAdapter.setChecked((RadioButton) this.positiveButton, false);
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only slot, so any other id returns false and requests no rebind.
        return onChangeSelected((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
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
  public final boolean setVariable(int variableId, Object variable) {
    // The layout has no variables; as generated, every id counts as set.
    return true;
  }
}
