/*
 * Binds a layout with no variables whose root holds a RelativeLayout and a message TextView. Its
 * three views are found by tag alone, with no id map. The RelativeLayout gets a ClickHandler whose
 * onClick does nothing, and the message text is set to null on every full pass.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import jp.co.zalravan.portal.R;

public final class SimpleRelativeBinding extends SingleTextBinding2
    implements ClickHandler.ClickCallback {
  public long mDirtyFlags = -1L;

  public final RelativeLayout mboundView1;

  public final ClickHandler mComponent1;

  public SimpleRelativeBinding(DataBindingComponent bindingComponent, View root) {
    // With a null id map, every view is located through its binding tag: the root at slot 0, the
    // RelativeLayout at 1 and the message text at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private SimpleRelativeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.messageText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Attaching a listener makes the RelativeLayout clickable, so it takes taps even though the
    // callback is empty.
    this.mComponent1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-invalidation bit. This class never sets 0x1, but the text mask would still
      // act on it.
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
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // This is always null, so each qualifying pass clears messageText.
    java.lang.String javaLangObjectMessage = null;
    if ((dirtyFlags & 0x2L) != 0) {
        this.mboundView1.setOnClickListener(this.mComponent1);
    }
    // Mask 0x3 rebinds the text when either bit is set.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, javaLangObjectMessage);
    }
  }

  @Override
  public final void onClick(int viewId) {
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
  }
}
