/*
 * Concrete binding for a web-view layout that declares no variables. The constructor maps eight
 * views through an id-to-index table and passes only the positive button on to the superclass. A
 * dirty flag records whether a rebind is pending; since there is nothing to bind, executeBindings
 * only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class FamilyWebBinding extends SimpleButtonBinding {

  // Layout view ids mapped to their index in the bindings array
  public static final SparseIntArray viewIdsWithIndex = new SparseIntArray();

  /**
   * 0 means nothing is pending and 1 means a full rebind is pending. The constructor starts it at
   * -1, then invalidateAll sets it to 1.
   */
  public long dirtyFlags;

  static {
    viewIdsWithIndex.put(R.id.toolbar, 1);
    viewIdsWithIndex.put(R.id.frame_txt_title, 2);
    viewIdsWithIndex.put(R.id.text1, 3);
    viewIdsWithIndex.put(R.id.text2, 4);
    viewIdsWithIndex.put(R.id.family_web_view, 5);
    viewIdsWithIndex.put(R.id.text3, 6);
    viewIdsWithIndex.put(R.id.submit_positive_button, 7);
  }

  public FamilyWebBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array of 8: the root goes at index 0 and each id in the table at its
    // listed index 1 to 7. Passing null means the layout has no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, FamilyWebBinding.viewIdsWithIndex));
  }

  // The views are mapped before the superclass constructor runs
  private FamilyWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 7 is submit_positive_button according to the table.
    super(bindingComponent, root, (Button)bindings[7]);
    this.dirtyFlags = -1L;
    ((LinearLayout)bindings[0]).setTag(null);
    // This tag lets DataBindingUtil.getBinding(root) find this instance later.
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty and schedules a pass, so executeBindings runs once after
    // construction.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0L) {
        return true;
      }

      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1L;
    }

    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observables, no field change ever triggers a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The layout has no variables; as generated, every id counts as set.
    return true;
  }
}
