/*
 * Binds a layout whose linear container holds an icon image, an add icon and a text view, with no
 * data variables to push into them. The constructor looks the views up once through the static
 * id-to-slot table. After that the only state is dirtyFlags: invalidateAll sets it to 1 and
 * executeBindings clears it, so a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class AddIconBinding extends LinearContainerBinding {
    /**
     * Maps view ids to slots in the bindings array: icon image 1, add icon 2, text 3. Slot 0 is
     * the root linear layout.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Resetting the flags is the whole bind; hasPendingBindings then reports false until the
        // next invalidateAll.
        synchronized (this) {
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is never a field change to act on.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iconImageView, 1);
        sViewsWithIds.put(R.id.addIcon, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }

    public AddIconBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for four slots: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AddIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        ImageView addIcon = (ImageView) bindings[2];
        ImageView iconImage = (ImageView) bindings[1];
        TextView label = (TextView) bindings[3];
        this.dirtyFlags = -1L;
        // Clears the container's tag once the views have been mapped.
        this.linearContainer.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the binding can be found again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables; as generated, every id counts as set.
        return true;
    }
}
