/*
 * Binds a LoadState to a loading view and a WebView. With no observables, onFieldChange always
 * returns false, so only setViewModel (bit 0x1) or invalidateAll (bit 0x2) cause work.
 * executeBindings hands the state to LoadingAndErrorView.bindViewModel and sets the web view's
 * visibility from getVisibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import state.LoadState;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.view.LoadingAndErrorView;

public final class WebViewActivityBindingImpl extends LoadingWebViewBinding  {

    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Toolbar, back button and view container take slots 3 to 5 of the six slots; no field
        // keeps them.
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.btn_back, 4);
        VIEW_IDS.put(R.id.view_container, 5);
    }

    public long mDirtyFlags = -1;

    public WebViewActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    private WebViewActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes mContainer, slot 1 loadingView and slot 2 webView.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (jp.co.zalravan.portal.view.LoadingAndErrorView) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mContainer.setTag(null);
        this.loadingView.setTag(null);
        this.webView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
            // 2 is 0x2, covered by the single mask 0x3, so the first pass binds both views.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear share one lock so a concurrent setViewModel is not lost.
            mDirtyFlags = 0;
        }
        LoadState viewModel = mViewModel;
        int viewModelGetVisibility = 0;

        // With a null state the visibility stays 0, which is View.VISIBLE, so the web view is
        // shown.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
                    viewModelGetVisibility = viewModel.getVisibility();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both bits lead to the same update, since this binding has only one variable, and
            // bindViewModel also receives a null state.
            LoadingAndErrorView.bindViewModel(this.loadingView, viewModel);
            this.webView.setVisibility(viewModelGetVisibility);
        }
    }
    // Listeners
    @Override
    public final void setViewModel(@Nullable LoadState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 6 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 6) {
            setViewModel((LoadState) variable);
            return true;
        }
        return false;
    }
}
