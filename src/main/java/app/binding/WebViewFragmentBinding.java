/*
 * Binding for a web-view layout with no data expressions. It collects the root layout, toolbar,
 * back button and web view, hands the web view from slot 3 to the base class and registers itself
 * on the root. Its only dirty bit lets hasPendingBindings report the first pass, which just clears
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class WebViewFragmentBinding extends WebViewLayoutBase {

    /**
     * Id-only views mapped into slots 1 to 3 of the four-slot array; slot 0 is the root relative
     * layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public WebViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private WebViewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (WebView) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Stays set until the first executeBindings, and nothing else sets it.
            mDirtyFlags = 0x2L;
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
        // The base class reserves no observable slots, so no field change can arrive here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }
}
