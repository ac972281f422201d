/*
 * Binds a layout with a toolbar, back button, app_version text and a RecyclerView, which declares
 * no variables. The RecyclerView in slot 4 goes to the RecyclerBinding superclass; the other slots
 * are only cast, and the root LinearLayout's tag is cleared before the binding attaches itself to
 * the root. invalidateAll sets bit 1 and requests a rebind, and executeBindings resets it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.R;

public final class AppVersionBinding extends RecyclerBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btn_back, 2);
    sViewsWithIds.put(R.id.app_version, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  public AppVersionBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root LinearLayout at 0 and the four ids at 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }

  // The mapped views are handed over so that the superclass can be built from them.
  private AppVersionBinding(DataBindingComponent bindingComponent, View root, Object[] arrayOfObject) {
    // Each cast throws ClassCastException if the inflated layout has another view type in that
    // slot.
    super(bindingComponent, root, (RecyclerView)arrayOfObject[4]);
    TextView textView = (TextView)arrayOfObject[3];
    FrameLayout frameLayout = (FrameLayout)arrayOfObject[2];
    Toolbar toolbar1 = (Toolbar)arrayOfObject[1];
    LinearLayout linearLayout1 = (LinearLayout)arrayOfObject[0];
    linearLayout1.setTag(null);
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
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings report true.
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
