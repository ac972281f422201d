/*
 * Binding for a dialog layout whose only bound view is the positive button, passed up to
 * ButtonBinding2. The constructor maps six view slots, clears the root tag and requests a first
 * pass. executeBindings() only consumes the flag that invalidateAll() set. With zero
 * observed-field slots, onFieldChange() never requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class DialogContentBinding extends ButtonBinding2 {
  /**
   * Maps view ids to binding-array slots 1 to 5; slot 0 is the root, found by its binding tag.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.text1, 1);
    sViewsWithIds.put(R.id.text2, 2);
    sViewsWithIds.put(R.id.family_web_view, 3);
    sViewsWithIds.put(R.id.text3, 4);
    sViewsWithIds.put(R.id.submit_positive_button, 5);
  }

  public DialogContentBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five ids listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DialogContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 is submit_positive_button, the view kept as submitButton.
    super(bindingComponent, root, (Button) bindings[5]);
    // These casts run on every construction, so the views at these ids must have these types or
    // the constructor throws ClassCastException.
    ImageView familyImage = (ImageView) bindings[3];
    TextView text1View = (TextView) bindings[1];
    TextView text2View = (TextView) bindings[2];
    TextView text3View = (TextView) bindings[4];
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // This only clears the flags, so hasPendingBindings() turns false after the first pass.
    synchronized(this) {
      this.dirtyFlags = 0;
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
      // 0x2 is the only bit this class sets; it replaces the -1 start value during construction.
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
  public final boolean setVariable(int variableId, Object variable) {
    // The layout has no variables; as generated, every id counts as set.
    return true;
  }
}
