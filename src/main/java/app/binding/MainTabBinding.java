/*
 * Maps the tab screen layout into 8 slots: the root ConstraintLayout at 0 and seven id-listed
 * views at 1–7. The container, recycler view and tab layout are handed to TabListBinding. The
 * layout binds no variables or observables, so the dirty flag only records whether the single
 * executeBindings pass has run. invalidateAll sets the flag, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import jp.co.zalravan.portal.R;

public final class MainTabBinding extends TabListBinding {
    public static final SparseIntArray VIEW_INDEX;
    public long mDirtyFlags = -1L;

    public MainTabBinding(DataBindingComponent bindingComponent, View view) {
        // 8 is the slot count: the root plus the seven entries of VIEW_INDEX.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, VIEW_INDEX));
    }

    // Receives the views mapped by the public constructor.
    private MainTabBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 2 becomes container, slot 7 recyclerView and slot 3 tabLayout.
        super(bindingComponent, view, (FrameLayout) objArr[2], (RecyclerView) objArr[7], (TabLayout) objArr[3]);
        View border = (View) objArr[6];
        // Each cast throws ClassCastException if the layout has a different view type at that id.
        TabItem tabItemImportant = (TabItem) objArr[4];
        TabItem tabItemNormal = (TabItem) objArr[5];
        RelativeLayout toolbar = (RelativeLayout) objArr[1];
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves the flag non-zero until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag; nothing else sets it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // The static initializer runs when the class is initialized, before any constructor passes
        // VIEW_INDEX to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.container_left, 2);
        sparseIntArray.put(R.id.tab_layout, 3);
        sparseIntArray.put(R.id.tab_item_important, 4);
        sparseIntArray.put(R.id.tab_item_normal, 5);
        sparseIntArray.put(R.id.border, 6);
        sparseIntArray.put(R.id.recycler_view, 7);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }
}
