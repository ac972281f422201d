/*
 * Connects an account screen layout to an AccountViewModel: the constructor pulls views out of the
 * inflated tree by index, and setViewModel and observed-field callbacks set bits in mDirtyFlags.
 * executeBindings reads those bits and copies only the affected model values onto views.
 * Observable fields and LiveData are registered by slot number during that pass, so a later change
 * arrives in onFieldChange with its slot, sets its bit and triggers another pass. An included
 * balance-list binding gets the same model and is bound at the end of each pass. Clicks from five
 * ClickHandler instances reach onClick, which dispatches on the handler's id and acts through the
 * current model.
 */
package app.binding;

import android.app.Application;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.account.AccountFragment;
import app.account.AccountView;
import app.account.AccountViewModel;
import callback.ClickHandler;
import app.tracking.AnalyticsTracker;
import app.tracking.Screen;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.view.chart.CustomLineChart;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;

/**
 * Implements ClickCallback so each ClickHandler created in the constructor routes its click back
 * to onClick here.
 */
public final class AccountMainBinding extends LineChartBinding implements ClickHandler.ClickCallback {

    /**
     * Tells mapBindings that the view at index 1 holds an included layout whose binding belongs at
     * index 15; filled in by the static block.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps ids of views that carry no binding tag to slots 16 through 25 of the bindings array;
     * filled in by the static block.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Pending work, one bit per source as listed in the flag mapping at the end; -1 marks
     * everything pending until the constructor's invalidateAll narrows it. Apart from this
     * initializer, every access in this class is inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    /**
     * Its visibility follows progressVisible, together with the progress bar.
     */
    public final FrameLayout timelineContainer;
    /**
     * Shown only while unreadMessages is true; taps on it go to mCallback2.
     */
    public final RelativeLayout accountInfoContainer;
    /**
     * Each handler carries the id onClick switches on: mCallback1 is id 1, mCallback2 id 2,
     * mCallback3 id 4, mCallback4 id 3 and mCallback5 id 5, so the field suffix is not always the
     * id.
     */
    public final ClickHandler mCallback1;
    public final ClickHandler mCallback3;
    public final ClickHandler mCallback2;
    public final ClickHandler mCallback5;
    public final ClickHandler mCallback4;

    /**
     * mapBindings walks root and returns a 26-slot array, indices 0 to 25, which the private
     * constructor unpacks by fixed index.
     */
    public AccountMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }

    /**
     * The indices used here must agree with the layout's binding tags, the include slot 15 and the
     * viewsWithIds entries, or the casts and view fields go wrong.
     */
    private AccountMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps these views in fields such as mainLayout, lineChart and
        // includedLayout, which the rest of this class reads.
        super(bindingComponent, root, (ImageButton) bindings[25]
            , (ConstraintLayout) bindings[2]
            , (CustomLineChart) bindings[7]
            , (ProgressBar) bindings[14]
            , (NestedScrollView) bindings[16]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[11]
            , (ImageButton) bindings[12]
            , (TextView) bindings[6]
            , (AccountBalanceBaseBinding) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[9]
        );
        // Clears the tag by which mapBindings found each bound view, now that the view is held in
        // a field.
        this.mainLayout.setTag(null);
        this.lineChart.setTag(null);
        this.progressBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        this.timelineContainer = (FrameLayout) bindings[13];
        this.timelineContainer.setTag(null);
        this.accountInfoContainer = (RelativeLayout) bindings[8];
        this.accountInfoContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.titleTextView.setTag(null);
        this.shareButton.setTag(null);
        this.dateTextView.setTag(null);
        // Registers includedLayout as contained in this binding, so its rebind requests go through
        // this one.
        setContainedBinding(this.includedLayout);
        this.donationTextView.setTag(null);
        this.isNonRemittanceTextView.setTag(null);
        this.noteTextView.setTag(null);
        this.topLayout.setTag(null);
        // Lets this binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback3 = new ClickHandler(this, 4);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback4 = new ClickHandler(this, 3);
        // Comes last, because it schedules the first executeBindings, which needs every field
        // above, the click handlers included, already assigned.
        invalidateAll();
    }
    /**
     * Replaces the flags with the invalidate-all bit rather than OR-ing it in; since every mask
     * tested in executeBindings includes 0x4000, the next pass rereads all fields, attaches the
     * listeners and hands the model to the included layout.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // The included layout's own views are then fully rebound by the executeBindingsOn call at
        // the end of the next pass.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's flags are nonzero or the included binding has its
     * own; the included check runs outside the lock, which guards only this object's flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id the setter passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((AccountViewModel) variable);
            return true;
        }
        // Any other id is not a variable of this layout; false tells the caller it was not taken.
        return false;
    }

    @Override
    public final void setViewModel(AccountViewModel viewModel) {
        // Stored before the flag is set, so a pass triggered by the flag sees the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2000 is part of every field mask, so a new model makes the next pass reread
            // every field and move each registration from the old model's observables to the new
            // one's.
            mDirtyFlags |= 0x2000L;
        }
        // Signals id 7, the same id setVariable accepts.
        notifyPropertyChanged(7);
        requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration or updateLiveDataRegistration in
     * executeBindings; each handler sets that slot's bit, and a true result makes the base class
     * schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelMtitle((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelMdescription((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelMsortName((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelMmonthlyDetailsEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 4: {
                return onChangeViewModelMsubtitle((ObservableField<String>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelMmonthlyLoading((ObservableBoolean) object, fieldId);
            }
            case 6: {
                return onChangeViewModelMlabel((ObservableField<String>) object, fieldId);
            }
            case 7: {
                return onChangeIncludedLayout((AccountBalanceBaseBinding) object, fieldId);
            }
            case 8: {
                return onChangeViewModelMbusy((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 9: {
                return onChangeViewModelMinitialLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 10: {
                return onChangeViewModelMunreadMessages((ObservableBoolean) object, fieldId);
            }
            case 11: {
                return onChangeViewModelMprogressVisible((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Slot 0 holds viewModel.title; bit 0x1 refreshes titleTextView. fieldId 0 is the whole-object
     * notification that ObservableField and ObservableBoolean send on set; any other id is ignored
     * and returns false.
     */
    private boolean onChangeViewModelMtitle(ObservableField<String> ViewModelMtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds viewModel.code; bit 0x2 refreshes isNonRemittanceTextView.
     */
    private boolean onChangeViewModelMdescription(ObservableField<String> ViewModelMdescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds viewModel.errorText; bit 0x4 refreshes noteTextView.
     */
    private boolean onChangeViewModelMsortName(ObservableField<String> ViewModelMsortName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is LiveData, so it only fires while a lifecycle owner is set; bit 0x8 drives
     * lineChart visibility.
     */
    private boolean onChangeViewModelMmonthlyDetailsEnabled(androidx.lifecycle.MutableLiveData ViewModelMmonthlyDetailsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds viewModel.subtitle; bit 0x10 refreshes dateTextView.
     */
    private boolean onChangeViewModelMsubtitle(ObservableField<String> ViewModelMsubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds viewModel.monthlyLoading; bit 0x20 updates whether rootLayout is clickable.
     */
    private boolean onChangeViewModelMmonthlyLoading(ObservableBoolean ViewModelMmonthlyLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds viewModel.label; bit 0x40 refreshes donationTextView.
     */
    private boolean onChangeViewModelMlabel(ObservableField<String> ViewModelMlabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 appears in no mask tested by executeBindings, so this change only leads to a pass
     * whose effect is the closing executeBindingsOn call.
     */
    private boolean onChangeIncludedLayout(AccountBalanceBaseBinding IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is LiveData; bit 0x100 drives topLayout visibility.
     */
    private boolean onChangeViewModelMbusy(androidx.lifecycle.MutableLiveData ViewModelMbusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is LiveData; bit 0x200 drives the included layout's visibility, inverted.
     */
    private boolean onChangeViewModelMinitialLoading(androidx.lifecycle.MutableLiveData ViewModelMinitialLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds viewModel.unreadMessages; bit 0x400 drives accountInfoContainer visibility.
     */
    private boolean onChangeViewModelMunreadMessages(ObservableBoolean ViewModelMunreadMessages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds viewModel.progressVisible; bit 0x800 drives both progressBar and
     * timelineContainer.
     */
    private boolean onChangeViewModelMprogressVisible(ObservableBoolean ViewModelMprogressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base class needs the owner before updateLiveDataRegistration can observe busy,
        // initialLoading and monthlyDetailsEnabled.
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData fields are observed under the
        // same lifecycle.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs one binding pass: it reads only the model fields whose bit, or the model or
     * invalidate-all bit, is set, then writes only the matching views. Example: after setViewModel
     * the flags are 0x2000, which meets every 0x60xx mask, so all fields are read and all views
     * written, but the 0x4000 listener block is skipped.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // written sets fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local once, so every block below works from the same model reference.
        AccountViewModel viewModel = this.viewModel;
        String viewModelMtitle = null;
        String viewModelMdescription = null;
        String viewModelMsortName = null;
        // A default of 0 equals View.VISIBLE; each visibility value is written to a view only
        // under the same mask that computes it.
        int viewModelMmonthlyDetailsEnabledViewVISIBLEViewGONE = 0;
        String viewModelMsubtitle = null;
        boolean viewModelMmonthlyLoadingGet = false;
        String viewModelMlabel = null;
        int viewModelMbusyViewVISIBLEViewGONE = 0;
        int viewModelMinitialLoadingViewGONEViewVISIBLE = 0;
        int viewModelMunreadMessagesViewVISIBLEViewGONE = 0;
        int viewModelMprogressVisibleViewVISIBLEViewGONE = 0;

        // 0x6f7f is every field bit from 0 to 11 except 7, plus the model and invalidate-all bits;
        // a pass caused only by the included layout's 0x80 skips all model reads.
        if (((dirtyFlags & 0x6f7fL) != 0)) {


            // Each mask is the field's own bit plus 0x2000 and 0x4000, so the field is reread when
            // it changes, when the model is replaced or on a full invalidate; a title change alone
            // gives flags 0x1, and only this block and the title write run.
            if (((dirtyFlags & 0x6001L) != 0)) {
                        ObservableField<String> viewModelMtitle1 = null;
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelMtitle1 = viewModel.title;
                        }
                        // Moves the slot-0 listener to the current title field, or drops it when
                        // there is no model, so later set calls arrive in onFieldChange as slot 0.
                        updateRegistration(0, viewModelMtitle1);


                        // read viewModel.title.get()
                        viewModelMtitle = (viewModelMtitle1 != null) ? viewModelMtitle1.get() : null;
            }
            if (((dirtyFlags & 0x6002L) != 0)) {
                        ObservableField<String> viewModelMdescription1 = null;
                        if (viewModel != null) {
                            // read viewModel.code
                            viewModelMdescription1 = viewModel.code;
                        }
                        updateRegistration(1, viewModelMdescription1);


                        // read viewModel.code.get()
                        viewModelMdescription = (viewModelMdescription1 != null) ? viewModelMdescription1.get() : null;
            }
            if (((dirtyFlags & 0x6004L) != 0)) {
                        ObservableField<String> viewModelMsortName1 = null;
                        if (viewModel != null) {
                            // read viewModel.errorText
                            viewModelMsortName1 = viewModel.errorText;
                        }
                        updateRegistration(2, viewModelMsortName1);


                        // read viewModel.errorText.get()
                        viewModelMsortName = (viewModelMsortName1 != null) ? viewModelMsortName1.get() : null;
            }
            // With no model or a null value, safeUnbox yields false, so the chart is GONE until
            // the value is true.
            if (((dirtyFlags & 0x6008L) != 0)) {
                        LiveData viewModelMmonthlyDetailsEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.monthlyDetailsEnabled
                            viewModelMmonthlyDetailsEnabled = viewModel.monthlyDetailsEnabled;
                        }
                        // The lifecycle-aware registration is used for LiveData; it observes only
                        // while a lifecycle owner is set.
                        updateLiveDataRegistration(3, viewModelMmonthlyDetailsEnabled);


                        // read safeUnbox(viewModel.monthlyDetailsEnabled.getValue())
                        boolean viewModelMmonthlyDetailsEnabledGetValue = ViewDataBinding.safeUnbox(
                                (viewModelMmonthlyDetailsEnabled != null) ? (Boolean) viewModelMmonthlyDetailsEnabled.getValue() : null);
                        if((dirtyFlags & 0x6008L) != 0) {
                            if(viewModelMmonthlyDetailsEnabledGetValue) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }


                        // read safeUnbox(viewModel.monthlyDetailsEnabled.getValue()) ? View.VISIBLE : View.GONE
                        viewModelMmonthlyDetailsEnabledViewVISIBLEViewGONE = ((viewModelMmonthlyDetailsEnabledGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if (((dirtyFlags & 0x6010L) != 0)) {
                        ObservableField<String> viewModelMsubtitle1 = null;
                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelMsubtitle1 = viewModel.subtitle;
                        }
                        updateRegistration(4, viewModelMsubtitle1);


                        // read viewModel.subtitle.get()
                        viewModelMsubtitle = (viewModelMsubtitle1 != null) ? viewModelMsubtitle1.get() : null;
            }
            // With no model, monthlyLoading reads as false, which leaves rootLayout unclickable.
            if (((dirtyFlags & 0x6020L) != 0)) {
                        ObservableBoolean viewModelMmonthlyLoading = null;
                        if (viewModel != null) {
                            // read viewModel.monthlyLoading
                            viewModelMmonthlyLoading = viewModel.monthlyLoading;
                        }
                        updateRegistration(5, viewModelMmonthlyLoading);


                        // read viewModel.monthlyLoading.get()
                        viewModelMmonthlyLoadingGet = (viewModelMmonthlyLoading != null) ? viewModelMmonthlyLoading.get() : false;
            }
            if (((dirtyFlags & 0x6040L) != 0)) {
                        ObservableField<String> viewModelMlabel1 = null;
                        if (viewModel != null) {
                            // read viewModel.label
                            viewModelMlabel1 = viewModel.label;
                        }
                        updateRegistration(6, viewModelMlabel1);


                        // read viewModel.label.get()
                        viewModelMlabel = (viewModelMlabel1 != null) ? viewModelMlabel1.get() : null;
            }
            if (((dirtyFlags & 0x6100L) != 0)) {
                        LiveData viewModelMbusy = null;
                        if (viewModel != null) {
                            // read viewModel.busy
                            viewModelMbusy = viewModel.busy;
                        }
                        updateLiveDataRegistration(8, viewModelMbusy);


                        // read safeUnbox(viewModel.busy.getValue())
                        boolean viewModelMbusyGetValue = ViewDataBinding.safeUnbox(
                                (viewModelMbusy != null) ? (Boolean) viewModelMbusy.getValue() : null);
                        if((dirtyFlags & 0x6100L) != 0) {
                            if(viewModelMbusyGetValue) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }


                        // read safeUnbox(viewModel.busy.getValue()) ? View.VISIBLE : View.GONE
                        viewModelMbusyViewVISIBLEViewGONE = ((viewModelMbusyGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // Inverted: the included balance layout is hidden while initialLoading is true, and
            // shown when it is false, null or there is no model.
            if (((dirtyFlags & 0x6200L) != 0)) {
                        LiveData viewModelMinitialLoading = null;
                        if (viewModel != null) {
                            // read viewModel.initialLoading
                            viewModelMinitialLoading = viewModel.initialLoading;
                        }
                        updateLiveDataRegistration(9, viewModelMinitialLoading);


                        // read safeUnbox(viewModel.initialLoading.getValue())
                        boolean viewModelMinitialLoadingGetValue = ViewDataBinding.safeUnbox(
                                (viewModelMinitialLoading != null) ? (Boolean) viewModelMinitialLoading.getValue() : null);
                        if((dirtyFlags & 0x6200L) != 0) {
                            if(viewModelMinitialLoadingGetValue) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }


                        // read safeUnbox(viewModel.initialLoading.getValue()) ? View.GONE : View.VISIBLE
                        viewModelMinitialLoadingViewGONEViewVISIBLE = ((viewModelMinitialLoadingGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            if (((dirtyFlags & 0x6400L) != 0)) {
                        ObservableBoolean viewModelMunreadMessages = null;
                        if (viewModel != null) {
                            // read viewModel.unreadMessages
                            viewModelMunreadMessages = viewModel.unreadMessages;
                        }
                        updateRegistration(10, viewModelMunreadMessages);


                        // read viewModel.unreadMessages.get()
                        boolean viewModelMunreadMessagesGet = (viewModelMunreadMessages != null) ? viewModelMunreadMessages.get() : false;
                        if((dirtyFlags & 0x6400L) != 0) {
                            if(viewModelMunreadMessagesGet) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }


                        // read viewModel.unreadMessages.get() ? View.VISIBLE : View.GONE
                        viewModelMunreadMessagesViewVISIBLEViewGONE = ((viewModelMunreadMessagesGet) ? (View.VISIBLE) : (View.GONE));
            }
            // One value serves two views, so the progress bar and the timeline container always
            // share a visibility.
            if (((dirtyFlags & 0x6800L) != 0)) {
                        ObservableBoolean viewModelMprogressVisible = null;
                        if (viewModel != null) {
                            // read viewModel.progressVisible
                            viewModelMprogressVisible = viewModel.progressVisible;
                        }
                        updateRegistration(11, viewModelMprogressVisible);


                        // read viewModel.progressVisible.get()
                        boolean viewModelMprogressVisibleGet = (viewModelMprogressVisible != null) ? viewModelMprogressVisible.get() : false;
                        if((dirtyFlags & 0x6800L) != 0) {
                            if(viewModelMprogressVisibleGet) {
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000L;
                            }
                        }


                        // read viewModel.progressVisible.get() ? View.VISIBLE : View.GONE
                        viewModelMprogressVisibleViewVISIBLEViewGONE = ((viewModelMprogressVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Listeners are attached only on a full invalidate. They do not need rebinding when the
        // model changes, because handleClick reads viewModel at click time.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.mainLayout.setOnClickListener(this.mCallback1);
            this.accountInfoContainer.setOnClickListener(this.mCallback2);
            // Id 5 posts false to initialLoading; once delivered, slot 9 sets 0x200 and the 0x6200
            // block shows the included layout again.
            this.shareButton.setOnClickListener(this.mCallback5);
            this.topLayout.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.lineChart.setVisibility(viewModelMmonthlyDetailsEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.progressBar.setVisibility(viewModelMprogressVisibleViewVISIBLEViewGONE);
            this.timelineContainer.setVisibility(viewModelMprogressVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.accountInfoContainer.setVisibility(viewModelMunreadMessagesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // setOnClick also sets clickability to monthlyLoading, so rootLayout passes taps to
            // mCallback3 (id 4, the month picker) only while monthlyLoading is true.
            ViewBindingAdapter.setOnClick(this.rootLayout, this.mCallback3, viewModelMmonthlyLoadingGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, viewModelMtitle);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            TextViewBindingAdapter.setText(this.dateTextView, viewModelMsubtitle);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // The root of the included binding is shown or hidden as a whole.
            this.includedLayout.getRoot().setVisibility(viewModelMinitialLoadingViewGONEViewVISIBLE);
        }
        // Only a new model or a full invalidate hands the model to the included layout; field
        // changes need no forwarding, because it already holds the same model object.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.includedLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.donationTextView, viewModelMlabel);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.isNonRemittanceTextView, viewModelMdescription);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.noteTextView, viewModelMsortName);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            this.topLayout.setVisibility(viewModelMbusyViewVISIBLEViewGONE);
        }
        // Runs the included layout's pending bindings now, after it may have received the model
        // above, so both layouts update in the same pass.
        executeBindingsOn(this.includedLayout);
    }

    /**
     * Dispatches on the ClickHandler id, not on the view; every case does nothing when no model is
     * set, and an unknown id does nothing.
     */
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        AccountViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.openAccountSelector();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    // The view is null-checked here, and the fragment's activity is passed to both
                    // the message list and the tap tracker.
                    AccountView view = viewModel.view;
                    if (view != null) {
                        Fragment fragment = (AccountFragment) view;
                        PopinfoUiUtils.showPopinfoList(fragment.getActivity());
                        new AnalyticsTracker().trackTap(fragment.getActivity(), 6, 20);
                    }
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    Fragment fragment = (AccountFragment) viewModel.view;
                    // Only a MainActivity host can show the recommend list; under any other
                    // activity the click does nothing, the tracking call included.
                    if (fragment.getActivity() instanceof MainActivity) {
                        ((MainActivity) fragment.getActivity()).showRecommendList();
                        new AnalyticsTracker().trackTap(fragment.getActivity(), 6, 19);
                    }
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    // Reached through rootLayout, which is clickable only while monthlyLoading is
                    // true.
                    viewModel.showMonthYearPicker();
                }
                break;
            }
            // Passes Boolean.FALSE to initialLoading before tracking the ACCOUNT_MAIN_LIST screen.
            // The application must be a MyApplication, otherwise the cast throws.
            case 5: {
                if (viewModel != null) {
                    // postValue delivers on the main thread later, so the screen track below runs
                    // before observers see false.
                    viewModel.initialLoading.postValue(Boolean.FALSE);
                    Application application = viewModel.getApplication();
                    ((MyApplication) application).tracker.trackScreen(viewModel.activity, Screen.ACCOUNT_MAIN_LIST);
                }
                break;
            }
        }
    }
    static {
        // Sized to match the 26-slot bindings array; only index 1 carries an include.
        includes = new ViewDataBinding.IncludedLayouts(26);
        // The include inside view 1 is bound as item_transaction_balance_list and stored at index
        // 15, which the private constructor casts to AccountBalanceBaseBinding.
        includes.setIncludes(1, new String[]{"item_transaction_balance_list"}, new int[]{15}, new int[]{R.layout.item_transaction_balance_list});
        // Views with ids but no binding tags get slots 16 to 25; the constructor reads 16 and 25
        // from these.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.nested_scroll_view, 16);
        viewsWithIds.put(R.id.account_info_container, 17);
        viewsWithIds.put(R.id.account_name_allow, 18);
        viewsWithIds.put(R.id.linearLayout3, 19);
        viewsWithIds.put(R.id.label_info, 20);
        viewsWithIds.put(R.id.msg, 21);
        viewsWithIds.put(R.id.unread_image_view, 22);
        viewsWithIds.put(R.id.unread_text_view, 23);
        viewsWithIds.put(R.id.container_timeline, 24);
        viewsWithIds.put(R.id.btn_chat_bot, 25);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel.errorText
        flag 3 (0x8L): viewModel.monthlyDetailsEnabled
        flag 4 (0x10L): viewModel.subtitle
        flag 5 (0x20L): viewModel.monthlyLoading
        flag 6 (0x40L): viewModel.label
        flag 7 (0x80L): includedLayout
        flag 8 (0x100L): viewModel.busy
        flag 9 (0x200L): viewModel.initialLoading
        flag 10 (0x400L): viewModel.unreadMessages
        flag 11 (0x800L): viewModel.progressVisible
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): invalidate all
        flag 15 (0x8000L): viewModel.unreadMessages.get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.unreadMessages.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.monthlyDetailsEnabled.getValue() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.monthlyDetailsEnabled.getValue() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.progressVisible.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.progressVisible.get() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): viewModel.busy.getValue() ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): viewModel.busy.getValue() ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): viewModel.initialLoading.getValue() ? View.GONE : View.VISIBLE
        flag 24 (0x1000000L): viewModel.initialLoading.getValue() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
