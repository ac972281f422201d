/*
 * Binds a layout with a web view and a positive submit button under a relative-layout root, with
 * no variables. The constructor maps the views by id and hands them to the base class. dirtyFlags
 * is set to 2 by invalidateAll and cleared by executeBindings, which touches no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class SubmitWebBinding extends WebButtonBinding {
    /**
     * Id-to-slot table: submit button 1, web view 2. Slot 0 is the root relative layout.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change can arrive.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.submit_positive_button, 1);
        sViewsWithIds.put(R.id.family_web_view, 2);
    }

    public SubmitWebBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SubmitWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the web view (slot 2) before the button (slot 1).
        super(bindingComponent, root, (WebView) bindings[2], (Button) bindings[1]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }
}
