/*
 * Binds a layout of three text views in a scroll area and a button row with btn_cancel and btn_mt,
 * with no variables. The two buttons in slots 6 and 7 and the root ConstraintLayout in slot 0 go
 * to the TwoButtonBinding superclass, which exposes the root as rootLayout; the constructor then
 * clears that root's tag and attaches the binding to the root view. invalidateAll sets bit 1 and
 * requests a rebind, and executeBindings only resets the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class ConfirmDialogBinding extends TwoButtonBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.textView1, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.textView2, 3);
    sViewsWithIds.put(R.id.textView3, 4);
    sViewsWithIds.put(R.id.linearLayout2, 5);
    sViewsWithIds.put(R.id.btn_cancel, 6);
    sViewsWithIds.put(R.id.btn_mt, 7);
  }

  public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root at 0 and the seven ids at 1 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }

  // The mapped views are handed over so that the superclass can be built from them.
  private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] arrayOfObject) {
    super(bindingComponent, root, (Button)arrayOfObject[6], (Button)arrayOfObject[7], (ConstraintLayout)arrayOfObject[0]);
    LinearLayout linearLayout = (LinearLayout)arrayOfObject[5];
    ScrollView scrollView = (ScrollView)arrayOfObject[2];
    TextView textView3 = (TextView)arrayOfObject[1];
    TextView textView2 = (TextView)arrayOfObject[3];
    TextView textView1 = (TextView)arrayOfObject[4];
    // rootLayout is slot 0 as handed to the superclass, so this clears the root's binding tag.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reports pending work from invalidateAll until executeBindings runs.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The layout has no variables; as generated, every id counts as set.
    return true;
  }
}
