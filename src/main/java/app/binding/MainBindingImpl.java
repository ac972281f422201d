/*
 * Binds a MainViewModel to the main screen. Tab visibility drives the bottom layout and the tab
 * bar, list visibility drives the view pager's bottom padding, and the menu button switches the
 * tab. The included layout's binding, pageBinding, moves in step: invalidateAll,
 * setLifecycleOwner, hasPendingBindings and executeBindings all pass through to it. setViewModel
 * and onFieldChange set bits in mDirtyFlags and request a rebind, and executeBindings applies only
 * the updates those bits select.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.tabs.TabLayout;

import callback.ClickHandler;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.ui.main.MainViewModel;
import jp.co.zalravan.portal.view.CustomViewPager;
import mainview.MainScreen;
import mainview.MainTab;

public final class MainBindingImpl extends MainBinding implements ClickHandler.ClickCallback {

    /**
     * Describes the one included layout: it sits inside slot 1 and its binding takes slot 6 of the
     * 7-slot mapping.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Bit 1 means the included binding changed, 2 isTabVisible, 4 isListVisible, 8 a new view
     * model and 16 a full rebind; masks combine them, e.g. 26 = 16|8|2.
     */
    public long mDirtyFlags;
    /**
     * One click handler with id 1, routed back to onClick.
     */
    public final ClickHandler callback;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // toolbar_main is included at binding index 6
        sIncludes.setIncludes(1, new String[]{"toolbar_main"}, new int[]{6}, new int[]{R.layout.toolbar_main});
    }

    public MainBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, null));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (ImageButton) objArr[5], (FrameLayout) objArr[3], (TabLayout) objArr[4], (Toolbar) objArr[1], (MainNavigationBinding) objArr[6], (CustomViewPager) objArr[2]);
        // All bits set until invalidateAll narrows the word to 16.
        this.mDirtyFlags = -1;
        this.menuButton.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.bottomLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        // Attaches the included binding as a child so it is rebound along with this one.
        if (this.pageBinding != null) {
            setContainedBinding(this.pageBinding);
        }
        this.viewPager.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, whose pass installs it on the menu button.
        this.callback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int i) {
        MainViewModel mainViewModel = this.viewModel;
        // Does nothing until a view model with a navigator is bound; that navigator must be a
        // MainActivity, or the cast throws ClassCastException.
        if ((mainViewModel != null ? 1 : 0) != 0) {
            MainScreen mainScreen = mainViewModel.navigator;
            if (mainScreen != null) {
                MainActivity mainActivity = (MainActivity) mainScreen;
                mainActivity.mainViewModel.uiState.setValue(MainTab.PELVIVIK);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long j2;
        int i;
        float f;
        // Read and clear the flags atomically; bits set after this point schedule another pass.
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = this.viewModel;
        f = 0.0f;
        // 30 = 16|8|4|2. If only bit 1 is set, both observable reads are skipped and only
        // executeBindingsOn below runs.
        if ((30 & j2) != 0) {
            if ((j2 & 26) != 0) {
                ObservableBoolean isTabVisible = mainViewModel != null ? mainViewModel.isTabVisible : null;
                // Local field 1 watches isTabVisible, so toggling it calls onFieldChange with id
                // 1.
                updateRegistration(1, isTabVisible);
                boolean z = isTabVisible != null ? isTabVisible.get() : false;
                if ((j2 & 26) != 0) {
                    if (z) {
                        j2 |= 256;
                    } else {
                        j2 |= 128;
                    }
                }
                // Example: isTabVisible false gives 8 (View.GONE) for both bottom views; true
                // gives 0 (View.VISIBLE).
                if (z) {
                    i = 0;
                } else {
                    i = 8;
                }
            } else {
                i = 0;
            }
            if ((j2 & 28) != 0) {
                ObservableBoolean isListVisible = mainViewModel != null ? mainViewModel.isListVisible : null;
                // Local field 2 watches isListVisible, so toggling it reruns this step through
                // mask 28.
                updateRegistration(2, isListVisible);
                boolean z2 = isListVisible != null ? isListVisible.get() : false;
                if ((j2 & 28) != 0) {
                    if (z2) {
                        j2 |= 64;
                    } else {
                        j2 |= 32;
                    }
                }
                // The padding is the no_tab_height dimension in pixels, read from the pager's
                // resources.
                float dimension = this.viewPager.getResources().getDimension(R.dimen.no_tab_height);
                f = dimension;
            }
        } else {
            i = 0;
        }
        // Bit 16 only, so the listener is installed on full rebinds rather than on each view-model
        // change.
        if ((j2 & 16) != 0) {
            this.menuButton.setOnClickListener(this.callback);
        }
        if ((j2 & 26) != 0) {
            this.bottomLayout.setVisibility(i);
            this.tabLayout.setVisibility(i);
        }
        if ((j2 & 28) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.viewPager, f);
        }
        // Runs the included binding's pending updates in the same pass.
        executeBindingsOn(this.pageBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (this.pageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // Invalidates the included binding too, so both rebind fully.
        this.pageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = false;
        // Local field 0 is the included binding, 1 is isTabVisible and 2 is isListVisible; each
        // sets its own bit, and only fieldId 0, a whole-object change, is accepted.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    z = true;
                }
                return z;
            }
            ObservableBoolean observableBoolean2 = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                z = true;
            }
            return z;
        }
        MainNavigationBinding mainNavigationBinding = (MainNavigationBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            z = true;
        }
        return z;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding shares this binding's lifecycle.
        this.pageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
        synchronized (this) {
            // Bit 8 lies in both masks 26 and 28, so a new model re-reads both flags and moves
            // both registrations.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }
}
