/*
 * Binds the terms-of-agreement screen to TermsOfAgreementViewModel. executeBindings reads the view
 * model's title, agreementState and version, registers the two observables so their changes set
 * dirty bits, and updates the views; only a full pass attaches the click handlers and the check
 * box's inverse listener. Ticking the box writes agreementState back, which re-enables the agree
 * button on the next pass. onClick either closes with result 1, or, for the agree button, stores
 * the agreement flag and cached terms version through the view model's handler and closes with
 * result 0.
 */
package app.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import config.AgreementHandler;
import config.TermsAgreementHandler;
import app.store.PrefKey;
import callback.ClickHandler;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.common.terms.of.agreement.TermsOfAgreementActivity;
import jp.co.zalravan.portal.ui.common.terms.of.agreement.TermsOfAgreementViewModel;
import terms.AgreementStatus;
import util.NotificationHelper;

public final class TermsOfAgreementBinding extends TermsOfAgreementBaseBinding implements ClickHandler.ClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the check box state back into viewModel.agreementState.
    public InverseBindingListener mboundView3androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads the check box itself, so the view is the source of truth when the user toggles
            // it.
            boolean agreementStateGet = agreeCheckBox.isChecked();
            TermsOfAgreementViewModel viewModel = mViewModel;
            // With no view model or a null agreementState the change is dropped and nothing is
            // written back.
            if (viewModel != null) {
                ObservableBoolean viewModelAgreementState = viewModel.agreementState;
                if (viewModelAgreementState != null) {
                    viewModelAgreementState.set(agreementStateGet);
                }
            }
        }
    };
    // Dirty bits: 0x1 title, 0x2 agreementState, 0x4 view model, 0x8 everything.
    public long mDirtyFlags = -1;
    /**
     * Title TextView taken from slot 2; the view model's title is shown here.
     */
    public final TextView mboundView0;
    /**
     * Source id 1, attached to contentLayout; onClick treats it as closing without agreeing.
     */
    public final ClickHandler mboundView01;
    /**
     * Source id 2, attached to the agree button; onClick treats it as agreeing.
     */
    public final ClickHandler mboundView3;

    static {
        // Slots 6 to 8 come from view ids and are used only inside the constructor; slots 0 to 5
        // are the tagged views.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.web_view_fragment_container, 7);
        sViewsWithIds.put(R.id.group_button, 8);
    }

    public TermsOfAgreementBinding(DataBindingComponent bindingComponent, View root0) {
        // Nine slots: 0 to 5 tagged, 6 to 8 from the id map.
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 9,
                null, sViewsWithIds));
    }

    private TermsOfAgreementBinding(DataBindingComponent bindingComponent, View root0,
            Object[] bindings) {
        // Slot order differs from parameter order: 5 button, 3 check box, 1 content, 4 summary.
        super(bindingComponent, root0, (Button) bindings[5], (CheckBox) bindings[3],
                (FrameLayout) bindings[1], (TextView) bindings[4]);
        final ConstraintLayout groupButton = (ConstraintLayout) bindings[8];
        final RelativeLayout toolbar = (RelativeLayout) bindings[6];
        final FrameLayout webViewFragmentContainer = (FrameLayout) bindings[7];
        this.agreeButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView0 = (TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.summaryText.setTag(null);
        root0.setTag(R.id.dataBinding, this);
        mboundView01 = new ClickHandler(this, 1);
        mboundView3 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; it is the only one that attaches listeners.
                mDirtyFlags = 0x8L;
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
    public final void setViewModel(TermsOfAgreementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting the view model marks title, agreementState and version for re-reading, since
            // 0x4 is in all three masks.
            mDirtyFlags |= 0x4L;
        }
        // Property id 7 is also the id setVariable accepts for the view model.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots: 0 title, 1 agreementState.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitle((ObservableField<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeViewModelAgreementState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<java.lang.Integer> ViewModelTitle, int fieldId) {
        // An ObservableField reports a whole-value change with fieldId 0; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreementState(ObservableBoolean ViewModelAgreementState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TermsOfAgreementViewModel viewModel = mViewModel;
        int viewModelVersion = 0;
        int viewModelTitleGet1 = 0;
        boolean viewModelAgreementStateGet = false;
        ObservableField<java.lang.Integer> viewModelTitle = null;
        ObservableBoolean viewModelAgreementState = null;

        // 0xf is any of the four dirty bits.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is title, view model or full. Example: only the title changed, dirtyFlags is
            // 0x1, so this branch runs and the agreementState and version branches are skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        viewModelTitle = viewModel.title;
                    }
                    // Re-points slot 0 at the current title observable; with no view model it
                    // passes null, so nothing is watched.
                    updateRegistration(0, viewModelTitle);
                    // A null field or null value unboxes to 0.
                    viewModelTitleGet1 = ViewDataBinding.safeUnbox(viewModelTitle != null ? viewModelTitle.get() : null);
            }
            // 0xe is agreementState, view model or full.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        viewModelAgreementState = viewModel.agreementState;
                    }
                    updateRegistration(1, viewModelAgreementState);
                    if (viewModelAgreementState != null) {
                        viewModelAgreementStateGet = viewModelAgreementState.get();
                    }
            }
            // version is read directly and never registered, so it is refreshed only when the view
            // model is set or on a full pass.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        viewModelVersion = viewModel.version;
                    }
            }
        }
        // Listeners are attached once per full pass, not on every field change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.agreeButton.setOnClickListener(mboundView3);
            // Passes no checked-change listener, only the inverse listener that writes the state
            // back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, mboundView3androidCheckedAttrChanged);
            this.contentLayout.setOnClickListener(mboundView01);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: the user ticks the box, the inverse listener sets agreementState true, its
            // change sets bit 0x2, and this pass enables the button and makes it focusable.
            this.agreeButton.setEnabled(viewModelAgreementStateGet);
            this.agreeButton.setFocusable(viewModelAgreementStateGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelAgreementStateGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Passes the unboxed title, 0 when absent, to NotificationHelper.setTextResource.
            NotificationHelper.setTextResource(this.mboundView0, viewModelTitleGet1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The summary uses the same helper with version, which is 0 when no view model is set.
            NotificationHelper.setTextResource(this.summaryText, viewModelVersion);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // The ids are the ones given to the two ClickHandlers in the constructor.
        switch(sourceId) {
            case 1: {
                // Close without agreeing.
                TermsOfAgreementViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Throws ClassCastException unless listener is a TermsOfAgreementActivity.
                    Activity activity = (TermsOfAgreementActivity) viewModel.listener;
                    // Result code 1 tells the caller the user closed without agreeing.
                    activity.setResult(1);
                    activity.finish();
                }
                break;
            }
            case 2: {
                // Record the agreement, then close.
                TermsOfAgreementViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // The handler is cast to TermsAgreementHandler below, so a repository of
                    // another type throws ClassCastException.
                    AgreementHandler agreementHandler = viewModel.repository;
                    // terms must be non-null, since ordinal() is called on it.
                    AgreementStatus status = viewModel.terms;
                    TermsAgreementHandler termsHandler = (TermsAgreementHandler) agreementHandler;
                    // Only the AgreementStatus constant at ordinal 0 records anything; any other
                    // status just closes with result 0.
                    if (status.ordinal() == 0) {
                        // The flag is stored even while the config's terms version is unknown;
                        // then only the agreed version is not saved.
                        termsHandler.preferenceStore.putFlag(status.preferenceKey, true);
                        if (termsHandler.repository.getCacheTermsVersion() != null) {
                            termsHandler.preferenceStore.putInt(PrefKey.OKB_LAST_AGREED_VERSION_TERMS_OF_AGREEMENT,
                                    termsHandler.repository.getCacheTermsVersion());
                        }
                    }
                    Activity activity = (TermsOfAgreementActivity) viewModel.listener;
                    // Result code 0 means agreed.
                    activity.setResult(0);
                    activity.finish();
                }
                break;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            // Any non-null value must be a TermsOfAgreementViewModel or the cast throws.
            setViewModel((TermsOfAgreementViewModel) variable);
            return true;
        }
        return false;
    }
}
