/*
 * Binds a layout of header, amount, keyword and date texts and a graph WebView that declares no
 * variables, so binding only maps views and tracks a dirty flag. The public constructor maps the
 * root through the id table, then the private one casts the slots, clears the root's tag and
 * attaches itself to the root; invalidateAll marks it dirty and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class AmountGraphBinding extends EmptyBinding {
  /**
   * View id to array slot for mapBindings; slot 0 is the root layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Replaced by invalidateAll in the constructor before any binding pass.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.header_linear_layout, 1);
    sViewsWithIds.put(R.id.amount_text_view, 2);
    sViewsWithIds.put(R.id.amount_yen_text_view, 3);
    sViewsWithIds.put(R.id.search_keyword_text_view, 4);
    sViewsWithIds.put(R.id.date_label_text_view, 5);
    sViewsWithIds.put(R.id.graph_web_view, 6);
  }

  public AmountGraphBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }

  // The mapping is done before the superclass is built.
  private AmountGraphBinding(DataBindingComponent bindingComponent, View root, Object[] arrayOfObject) {
    super(bindingComponent, root);
    TextView textView4 = (TextView)arrayOfObject[2];
    TextView textView3 = (TextView)arrayOfObject[3];
    TextView textView2 = (TextView)arrayOfObject[5];
    WebView webView = (WebView)arrayOfObject[6];
    RelativeLayout relativeLayout1 = (RelativeLayout)arrayOfObject[1];
    TextView textView1 = (TextView)arrayOfObject[4];
    RelativeLayout relativeLayout2 = (RelativeLayout)arrayOfObject[0];
    relativeLayout2.setTag(null);
    // Lets the binding be found again from the root view, e.g. by DataBindingUtil.getBinding.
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
    // True from invalidateAll until executeBindings resets the flags to 0.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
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
