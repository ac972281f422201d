/*
 * Binds a ServiceListViewModel to the service menu screen. The points text follows an observable
 * string. Three clickable views route through ClickHandler ids 1 to 3 into onClick, which posts a
 * link, opens the login activity or switches to the settings tab. The 41 views are found once by
 * mapBindings (slots 0 to 5 by layout tags, 6 to 40 by sViewsWithIds) and passed to
 * MenuBindingBase in its parameter order. Dirty bits in mDirtyFlags decide which updates
 * executeBindings applies.
 */
package app.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.fragment.app.Fragment;

import app.servicelist.MenuFragmentHost;
import app.servicelist.ServiceListFragment;
import app.servicelist.ServiceListViewModel;
import app.tracking.AnalyticsTracker;
import callback.ClickHandler;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import mainview.MainTab;

public final class MenuBinding extends MenuBindingBase implements ClickHandler.ClickCallback {

    /**
     * View ids mapped to slots 6 to 40; categoryTable8 is not listed because it comes from tagged
     * slot 5.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 means pointsText changed, 2 a new view model and 4 a full rebind.
     */
    public long mDirtyFlags;

    /**
     * Each handler carries the id onClick receives: loginClick 3, settingsClick 2, recommendClick
     * 1.
     */
    public final ClickHandler loginClick;
    public final ClickHandler settingsClick;
    public final ClickHandler recommendClick;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;

        sparseIntArray.put(R.id.scroll_view, 6);
        sparseIntArray.put(R.id.constraint_point, 7);
        sparseIntArray.put(R.id.ic_thanks_p, 8);
        sparseIntArray.put(R.id.lbl_thanks_p, 9);
        sparseIntArray.put(R.id.ic_thanks_p2, 10);
        sparseIntArray.put(R.id.lbl_mt_not_link, 11);
        sparseIntArray.put(R.id.txt_thanks_p_not, 12);
        sparseIntArray.put(R.id.txt_thanks_p_postfix, 13);
        sparseIntArray.put(R.id.txt_thanks_p_postfix_not, 14);
        sparseIntArray.put(R.id.favoriteTitle, 15);
        sparseIntArray.put(R.id.favoriteTable, 16);
        sparseIntArray.put(R.id.favoriteDescription, 17);
        sparseIntArray.put(R.id.titleBoxCategory1, 18);
        sparseIntArray.put(R.id.titleCategory1, 19);
        sparseIntArray.put(R.id.tableCategory1, 20);
        sparseIntArray.put(R.id.titleBoxCategory2, 21);
        sparseIntArray.put(R.id.titleCategory2, 22);
        sparseIntArray.put(R.id.tableCategory2, 23);
        sparseIntArray.put(R.id.titleBoxCategory3, 24);
        sparseIntArray.put(R.id.titleCategory3, 25);
        sparseIntArray.put(R.id.tableCategory3, 26);
        sparseIntArray.put(R.id.titleBoxCategory4, 27);
        sparseIntArray.put(R.id.titleCategory4, 28);
        sparseIntArray.put(R.id.tableCategory4, 29);
        sparseIntArray.put(R.id.titleBoxCategory5, 30);
        sparseIntArray.put(R.id.titleCategory5, 31);
        sparseIntArray.put(R.id.tableCategory5, 32);
        sparseIntArray.put(R.id.titleBoxCategory6, 33);
        sparseIntArray.put(R.id.titleCategory6, 34);
        sparseIntArray.put(R.id.tableCategory6, 35);
        sparseIntArray.put(R.id.titleBoxCategory7, 36);
        sparseIntArray.put(R.id.titleCategory7, 37);
        sparseIntArray.put(R.id.tableCategory7, 38);
        sparseIntArray.put(R.id.titleBoxCategory8, 39);
        sparseIntArray.put(R.id.titleCategory8, 40);
    }

    public MenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, null, sViewsWithIds));
    }

    private MenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow MenuBindingBase's parameter order, not slot order; e.g. categoryTable1
        // takes slot 20 (tableCategory1) and categoryBox1 takes slot 18 (titleBoxCategory1).
        super(bindingComponent, root, (Button) bindings[3], (Button) bindings[4], (ImageView) bindings[17], (GridLayout) bindings[16], (TextView) bindings[15], (ImageView) bindings[8], (ImageView) bindings[10], (TextView) bindings[11], (TextView) bindings[9], (ScrollView) bindings[6], (GridLayout) bindings[20], (GridLayout) bindings[23], (GridLayout) bindings[26], (GridLayout) bindings[29], (GridLayout) bindings[32], (GridLayout) bindings[35], (GridLayout) bindings[38], (GridLayout) bindings[5], (GridLayout) bindings[18], (GridLayout) bindings[21], (GridLayout) bindings[24], (GridLayout) bindings[27], (GridLayout) bindings[30], (GridLayout) bindings[33], (GridLayout) bindings[36], (GridLayout) bindings[39], (TextView) bindings[19], (TextView) bindings[22], (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[31], (TextView) bindings[34], (TextView) bindings[37], (TextView) bindings[40], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14]);
        this.mDirtyFlags = -1L;

        // Only the six tagged views in slots 0 to 5 need their tags cleared.
        this.loginButton.setTag(null);
        this.settingsButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.categoryTable8.setTag(null);
        this.recommendLink.setTag(null);
        this.pointText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Created before invalidateAll, whose pass installs them as listeners.
        this.loginClick = new ClickHandler(this, 3);
        this.settingsClick = new ClickHandler(this, 2);
        this.recommendClick = new ClickHandler(this, 1);

        invalidateAll();
    }

    // 1: notice link, 2: Ralralia login, 3: settings tab
    @Override
    public final void onClick(int which) {
        // Needs a bound view model; it posts a fixed link string to messageEvents and records a
        // tap with the analytics tracker.
        if (which == 1) {
            ServiceListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.messageEvents.postValue("https://www.bank.example/personal/recommend/portal-app.html#notice");
                new AnalyticsTracker().trackTap(viewModel.activity, 9, 23);
            }
        } else if (which == 2) {
            ServiceListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                MenuFragmentHost host = viewModel.view;
                if (host != null) {
                    // The host must be a ServiceListFragment, or the cast throws
                    // ClassCastException.
                    ServiceListFragment fragment = (ServiceListFragment) host;
                    Fragment hostFragment = fragment;
                    // Starts the login activity from the fragment's activity with a boolean extra
                    // set to true.
                    Intent intent = new Intent(hostFragment.getActivity(), LoginActivity.class);
                    intent.putExtra("openRalralia", true);
                    hostFragment.startActivity(intent);
                }
            }
        } else if (which == 3) {
            ServiceListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                MenuFragmentHost host = viewModel.view;
                if (host != null) {
                    ServiceListFragment fragment = (ServiceListFragment) host;
                    // Setting uiState on the fragment's main view model moves the app to the
                    // SETTING tab.
                    fragment.mainViewModel.uiState.setValue(MainTab.SETTING);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so bits set during this pass trigger another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String pointsText = null;
        ServiceListViewModel viewModel = this.viewModel;

        // Mask 7: the points text is re-read on any change, and a null view model or field yields
        // null text.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<String> pointsObservable = (viewModel != null) ? viewModel.pointsText : null;
            // Local field 0 tracks pointsText so its later set calls reach onFieldChange.
            updateRegistration(0, pointsObservable);
            pointsText = pointsObservable != null ? pointsObservable.get() : null;
        }

        // Mask 4 only, set by invalidateAll: listeners and padding are applied once per full
        // rebind, not on each view-model change.
        if ((dirtyFlags & 4L) != 0L) {
            // loginButton gets handler id 2, which opens the login activity, and settingsButton
            // gets id 3, which switches to the settings tab.
            this.loginButton.setOnClickListener(this.settingsClick);
            this.settingsButton.setOnClickListener(this.loginClick);

            // Bottom padding is the scroll_tab_padding dimension in pixels plus 15; e.g. a 48px
            // dimension gives 63px.
            float h = this.categoryTable8.getResources().getDimension(R.dimen.scroll_tab_padding) + 15.0f;
            ViewBindingAdapter.setPaddingBottom(this.categoryTable8, h);

            this.recommendLink.setOnClickListener(this.recommendClick);
        }

        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.pointText, pointsText);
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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, pointsText, is watched; fieldId 0 means the whole value changed.
        if (localFieldId != 0) return false;

        ObservableField<String> field = (ObservableField<String>) object;
        if (fieldId != 0) return false;

        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setViewModel(ServiceListViewModel viewModel) {
        // Bit 2 lies in mask 7, so the next pass re-reads pointsText from the new model and moves
        // the registration.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((ServiceListViewModel) variable);
            return true;
        }
        return false;
    }
}
