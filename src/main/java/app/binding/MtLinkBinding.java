/*
 * Maps a two-button choice layout into 5 slots and passes both buttons and both text views to
 * ChoiceBaseBinding. The layout binds no variables or observables, so the dirty flag only records
 * whether the single executeBindings pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class MtLinkBinding extends ChoiceBaseBinding {
    public static final SparseIntArray VIEW_INDEX;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX = sparseIntArray;
        // The two texts take slots 1 and 2 and the two buttons take slots 3 and 4. Slot 0 is the
        // root LinearLayout.
        sparseIntArray.put(R.id.textView1, 1);
        sparseIntArray.put(R.id.textView2, 2);
        sparseIntArray.put(R.id.button_mt_link, 3);
        sparseIntArray.put(R.id.button_mt_not_link, 4);
    }

    public MtLinkBinding(DataBindingComponent bindings, View view) {
        this(bindings, view, ViewDataBinding.mapBindings(bindings, view, 5, null, VIEW_INDEX));
    }

    // Receives the views mapped by the public constructor.
    private MtLinkBinding(DataBindingComponent bindings, View view, Object[] objArr) {
        // Arguments go in base-constructor order: link button (3), not-link button (4), then
        // textView1 (1) and textView2 (2).
        super(bindings, view, (Button) objArr[3], (Button) objArr[4], (TextView) objArr[1], (TextView) objArr[2]);
        ((LinearLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks the binding pending until its first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no bound variables, clearing the flag is the whole binding pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }
}
