/*
 * Binds a statement row layout by finding its root LinearLayout and five text views through view
 * ids and handing them to AccountStatementBaseBinding. No expressions are bound, so a binding pass
 * only clears the dirty flag. The constructor maps the views, stores itself under the root view's
 * dataBinding tag and schedules a first pass through invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class AccountStatementItemBinding extends AccountStatementBaseBinding  {
    /**
     * Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root, so the
     * ids take slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * pass runs.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.date_text_view, 1);
        sViewsWithIds.put(R.id.account_statement_text_view, 2);
        sViewsWithIds.put(R.id.description_text_view, 3);
        sViewsWithIds.put(R.id.category_text_view, 4);
        sViewsWithIds.put(R.id.memo_text_view, 5);
    }

    public AccountStatementItemBinding(DataBindingComponent bindingComponent,
            View root) {
        // Six slots: the root in slot 0 plus the five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                null, sViewsWithIds));
    }

    private AccountStatementItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order; for example
        // slot 2, the statement text, comes first.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5],
                (LinearLayout) bindings[0]);
        ((LinearLayout) this.rootLayout).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses; hasPendingBindings stays true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        // With nothing bound, clearing the flag is the whole pass, so hasPendingBindings returns
        // false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables; as generated, every id counts as set.
        return true;
    }
}
