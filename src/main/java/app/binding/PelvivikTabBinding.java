/*
 * setViewModel and the observer on the view model's loading flag only set bits in mDirtyFlags and
 * request a rebind. executeBindings reads and clears those bits, re-registers the flag and gives
 * the frame and the progress bar the same visibility. The tab layout, unread-count text, pager and
 * initial loading view are only collected and passed to the base class; nothing is written to
 * them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.view.CustomViewPager;

/**
 * PelviVik tab layout. The frame and the progress bar are shown or hidden by the view model's loading
 * state.
 */
public final class PelvivikTabBinding extends MainTabsBinding {

    /**
     * Id-only views that mapBindings places in the eight-slot bindings array, found by their id
     * rather than by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pelvivik_tab_layout, 3);
        sViewsWithIds.put(R.id.unread_count_text, 4);
        sViewsWithIds.put(R.id.frame_pelvivik, 5);
        sViewsWithIds.put(R.id.view_pager_pelvivik, 6);
        sViewsWithIds.put(R.id.loading_initial_view, 7);
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final ProgressBar mboundView2;

    public PelvivikTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PelvivikTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TabLayout) bindings[3], (View) bindings[7], (FrameLayout) bindings[1],
                (TextView) bindings[4], (CustomViewPager) bindings[6]);
        // Tags are cleared only on the views that have binding expressions and on the root layout.
        this.framePelvivik.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls inside the 0x7 mask, so the first pass reads the flag and sets both
            // visibilities.
            mDirtyFlags = 0x4L;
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
    public final void setViewModel(app.pelvivik.PelviVikViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass move the registration from the old view model's loading
            // flag to the new one's.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableBoolean.set reports; other ids leave
        // the bits alone and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during the pass
        // sets a fresh bit and triggers another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelLoading = null;
        int viewModelLoadingViewModelLoadingAndroidVisibilityGONEViewModelLoadingAndroidVisibilityVISIBLE = 0;
        boolean viewModelLoadingGet = false;
        app.pelvivik.PelviVikViewModel viewModel = mViewModel;

        // All three outer tests use 0x7, so a loading change, a new view model or a full refresh
        // each cause the flag to be reread.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Registering null when there is no view model drops the observer on the previous
                // view model's flag.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    // These branch bits change only the local copy; the visibility that gets
                    // written comes from the ternary that follows.
                    if (viewModelLoadingGet) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingViewModelLoadingAndroidVisibilityGONEViewModelLoadingAndroidVisibilityVISIBLE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: loading.set(true) sets 0x1, the pass reads true and both views become VISIBLE.
        // A false flag or a null view model leaves viewModelLoadingGet false, so both views become
        // GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.framePelvivik.setVisibility(viewModelLoadingViewModelLoadingAndroidVisibilityGONEViewModelLoadingAndroidVisibilityVISIBLE);
            this.mboundView2.setVisibility(viewModelLoadingViewModelLoadingAndroidVisibilityGONEViewModelLoadingAndroidVisibilityVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.loading.get() is false
        flag 4 (0x10L): viewModel.loading.get() is true
    flag mapping end*/

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            // A value of another type throws ClassCastException; any other id returns false
            // without storing anything.
            setViewModel((app.pelvivik.PelviVikViewModel) variable);
            return true;
        }
        return false;
    }
}
