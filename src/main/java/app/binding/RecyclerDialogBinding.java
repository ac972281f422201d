/*
 * Binds a dialog layout holding a RecyclerView, a TextView and a ConstraintLayout root, none with
 * binding expressions. executeBindings only clears the dirty flags, so the binding serves to
 * locate views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.R;

public final class RecyclerDialogBinding extends ListBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// These ids fix each view's slot in the array mapBindings builds, which the constructor
		// indexes.
		sViewsWithIds.put(R.id.recycler_view, 1);
		sViewsWithIds.put(R.id.view, 2);
		sViewsWithIds.put(R.id.btn_cancel, 3);
	}

	public long mDirtyFlags = -1L;

	public RecyclerDialogBinding(DataBindingComponent bindingComponent, View root) {
		// 4 slots: the root at 0 and the three id-mapped views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private RecyclerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
		super(bindingComponent, root, (TextView) objects[3], (RecyclerView) objects[1], (ConstraintLayout) objects[0]);
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1L;
		}
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// The layout declares no variables.
		return true;
	}
}
