/*
 * Binds a list layout with no variables or observables, so its only work is to locate the views.
 * mapBindings fills eight slots: the root through its tag and seven id-only views through
 * sViewsWithIds. executeBindings merely clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.R;

public final class RalraliaListBinding extends RalraliaListBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers index the array from mapBindings; the constructor reads recycler_view at
    // 1, btn_cancel at 6 and btn_mt at 7.
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.viewBottom, 3);
    sViewsWithIds.put(R.id.textView, 4);
    sViewsWithIds.put(R.id.linearLayout, 5);
    sViewsWithIds.put(R.id.btn_cancel, 6);
    sViewsWithIds.put(R.id.btn_mt, 7);
  }

  public long mDirtyFlags = -1L;

  public RalraliaListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private RalraliaListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[6], (Button) bindings[7],
        (RecyclerView) bindings[1], (ConstraintLayout) bindings[0]);
    LinearLayout linearLayout = (LinearLayout) bindings[5];
    TextView textView = (TextView) bindings[4];
    View view = (View) bindings[2];
    View viewBottom = (View) bindings[3];
    // Only the root layout carries a binding tag, so it is the only tag cleared.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Any non-zero value marks a pending bind; this class uses no separate bits.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole bind, so hasPendingBindings reports false afterwards.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
  }
}
