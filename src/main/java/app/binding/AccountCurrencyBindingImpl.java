/*
 * Keeps a layout's image, title colour and action tap in step with a FingerprintPresenter. Setters
 * and observable changes OR bits into mDirtyFlags and call requestRebind. executeBindings later
 * takes and clears those bits under the object lock, re-reads only the fields whose bits are set,
 * re-registers them and pushes the results to the views. updateRegistration ties each observable
 * to a local field id, and onFieldChange maps that id back to its bit. Taps on actionText reach
 * onClick through a ClickHandler built with id 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.store.DataStores;
import app.image.ImageViewHost;
import app.login.fingerprint.FingerprintPresenter;
import android.os.CancellationSignal;
import app.tracking.AnalyticsTracker;
import util.NotificationHelper;
import jp.co.zalravan.portal.R;

/**
 * Binds a FingerprintPresenter: image resource to imageView, text colour to titleText, and a tap on
 * actionText. Bits: 0x1 colour, 0x2 image, 0x4 view model replaced, 0x8 full rebind.
 */
public final class AccountCurrencyBindingImpl extends ImageViewBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // R.id.textView takes slot 4 of the five slots mapBindings fills; no field here keeps that
        // slot.
        VIEW_IDS.put(R.id.textView, 4);
    }
    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView actionText;
    // variables

    public final ClickHandler mClickListener;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-rebind bit 8.
     */
    public long mDirtyFlags = -1;

    public AccountCurrencyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    private AccountCurrencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            );
        // Tags are cleared once each view has been taken from the bindings array.
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.actionText = (android.widget.TextView) bindings[3];
        this.actionText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // This is the only handler, so onClick ignores its sourceId.
        this.mClickListener = new ClickHandler(this, 1);
        // Marks everything dirty and schedules the first executeBindings.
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
            // Plain assignment, not OR: bit 8 alone is enough to drive every branch of
            // executeBindings, because both masks 0xd and 0xe include it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the colour observable registered in executeBindings, and 1 is
                // the image observable.
                return onChangeViewModelCurrencyTextColorId((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelImageResId((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrencyTextColorId(ObservableField<Integer> ViewModelCurrencyTextColorId, int fieldId) {
        // Only fieldId 0 marks the colour dirty; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageResId(ObservableField<Integer> ViewModelImageResId, int fieldId) {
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
            // Snapshot and clear happen under one lock, so a change arriving during binding sets
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FingerprintPresenter viewModel = mViewModel;
        int viewModelImageResIdGetAndroidXBindingDefaultViewIntUnbox = 0;
        int viewModelCurrencyTextColorIdGetAndroidXBindingDefaultViewIntUnbox = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // For example, after setViewModel only 0x4 is set; 0x4 & 0xd is non-zero, so the
            // colour is re-read, and 0x4 & 0xe likewise re-reads the image.
            if ((dirtyFlags & 0xdL) != 0) {
                    ObservableField<Integer> viewModelCurrencyTextColorId = (viewModel != null) ? viewModel.currencyTextColorId : null;
                    // Re-registering moves the listener for local field 0 to the new model's
                    // field, or drops it when that field is null.
                    updateRegistration(0, viewModelCurrencyTextColorId);
                    // safeUnbox turns a null model, null field or null value into 0.
                    viewModelCurrencyTextColorIdGetAndroidXBindingDefaultViewIntUnbox = ViewDataBinding.safeUnbox((viewModelCurrencyTextColorId != null) ? viewModelCurrencyTextColorId.get() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    ObservableField<Integer> viewModelImageResId = (viewModel != null) ? viewModel.imageResId : null;
                    updateRegistration(1, viewModelImageResId);
                    viewModelImageResIdGetAndroidXBindingDefaultViewIntUnbox = ViewDataBinding.safeUnbox((viewModelImageResId != null) ? viewModelImageResId.get() : null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // When viewModel or its imageResId is null, the resource id passed here is 0.
            this.imageView.setImageResource(viewModelImageResIdGetAndroidXBindingDefaultViewIntUnbox);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            NotificationHelper.setTextColor(this.titleText, viewModelCurrencyTextColorIdGetAndroidXBindingDefaultViewIntUnbox);
        }
        // The listener's target never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionText.setOnClickListener(mClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        FingerprintPresenter viewModel = mViewModel;
        // With no view model a tap does nothing. Otherwise it cancels any pending settingsStore
        // signal and nulls it, so a second tap skips the cancel. It then calls the host's
        // onActionClick and replaces viewModel.tracker with a new AnalyticsTracker before
        // recording the tap.
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            DataStores dataStores = viewModel.dataStores;
            CancellationSignal settingsStore = dataStores.settingsStore;
            if (settingsStore != null) {
                settingsStore.cancel();
                dataStores.settingsStore = null;
            }
            ((ImageViewHost) viewModel.host).onActionClick();
            (viewModel.tracker = new AnalyticsTracker()).trackTap(viewModel.trackingTarget, 3, 11);
        }
    }
    // Listeners
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id the setter passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((FingerprintPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(FingerprintPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both observables from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

}
