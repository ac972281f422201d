/*
 * Binds a clickable row to a PopinfoDetailViewModel. The date text goes to titleView, the title
 * text goes to valueView, and the unread flag chooses a bold or default typeface for valueView.
 * setViewModel and the onFieldChange handlers set bits in mDirtyFlags and ask for a rebind.
 * executeBindings takes and clears those bits under the lock, re-reads only the observables they
 * touch, re-registers them and updates the matching views. A click on the root view arrives in
 * onClick, which passes the view model's message to its listener.
 */
package app.binding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.popinfo.PopinfoDetailViewModel;

import java.lang.ref.Reference;

import jp.co.zalravan.portal.R;

/**
 * Implements ClickHandler.ClickCallback so that the mCallback10 set on the root view can call back
 * into onClick.
 */
public final class BudgetBarrierBinding extends TextPairBinding implements ClickHandler.ClickCallback {

    /**
     * Maps layout ids to slots in the array that mapBindings fills. Slots 1 and 2 are not listed
     * here, so mapBindings finds them by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means the date changed, 0x2 the title changed, 0x4 the unread flag changed, 0x8 a
     * new view model was set and 0x10 a full refresh was requested. The value starts at -1, so
     * every bit is set until the constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    /**
     * Built with source id 1 and attached to the root view by executeBindings during a full
     * refresh.
     */
    public final ClickHandler mCallback10;

    static {
        sViewsWithIds.put(R.id.border, 3);
        sViewsWithIds.put(R.id.barrier, 4);
    }

    /**
     * Allocates 5 slots: the root at 0, the two text views at 1 and 2, and the id-mapped border
     * and barrier at 3 and 4.
     */
    public BudgetBarrierBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, null, sViewsWithIds));
    }

    // Receives the views mapped by the public constructor.
    private BudgetBarrierBinding(DataBindingComponent bindings, View root, Object[] bindings1) {
        super(bindings, root, (TextView) bindings1[1], (TextView) bindings1[2]);
        Barrier barrier = (Barrier) bindings1[4];
        View border = (View) bindings1[3];
        // Clears the binding tags that mapBindings used to find these views, so they are not
        // mapped again.
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings1[0];
        this.mboundView0.setTag(null);
        this.valueView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        mCallback10 = new ClickHandler(this, 1);
        // Must run last, so that the first executeBindings sees the full-refresh bit and attaches
        // the click listener.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Replaces rather than ORs the flags, so any pending bits are folded into one full
                // refresh that every mask in executeBindings matches.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from the constructor until executeBindings has taken and cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id the setter passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((PopinfoDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PopinfoDetailViewModel viewModel) {
        // The field is assigned before the flag is set, and executeBindings reads it after taking
        // the flags.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id 7 that setVariable matches.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings: 0 is date, 1 is
        // title and 2 is unread. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDate((ObservableField<String>) _object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) _object, fieldId);
            case 2 :
                return onChangeViewModelRead((ObservableBoolean) _object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDate(ObservableField<String> viewModelDate, int fieldId) {
        // fieldId 0 is what an observable field reports when its whole value changes. Returning
        // true makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRead(ObservableBoolean viewModelRead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String viewModelTitle = null;
        String viewModelDate = null;
        ObservableField<String> viewModelDate1 = null;
        boolean viewModelRead = false;
        ObservableField<String> viewModelTitle1 = null;
        ObservableBoolean viewModelRead1 = null;
        // Takes a snapshot of the flags and resets them in one locked step, so a change that
        // arrives during the binding pass sets new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PopinfoDetailViewModel viewModel = this.viewModel;

        // 0x1f covers all five bits; each block below then tests its own narrower mask.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 is the date bit, the view-model bit or a full refresh. For example, a
                // date-only change (0x1) passes this test but fails the 0x1a and 0x1c tests, so
                // only titleView is rewritten.
                if (((dirtyFlags & 0x19L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.date
                            viewModelDate1 = viewModel.date;
                        }
                        // Registers the field under local id 0, so its later changes reach
                        // onFieldChange case 0. The call also runs when there is no view model, in
                        // which case it is passed null.
                        updateRegistration(0, viewModelDate1);


                        // A null view model or date field leaves viewModelDate null, and titleView
                        // is then given null text.
                        if (viewModelDate1 != null) {
                            // read viewModel.date.get()
                            viewModelDate = (String) viewModelDate1.get();
                        }
                }
                // 0x1a is the title bit, the view-model bit or a full refresh.
                if (((dirtyFlags & 0x1aL) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle1 = viewModel.title;
                        }
                        // Registers the title under local id 1, which is case 1 in onFieldChange.
                        updateRegistration(1, viewModelTitle1);


                        if (viewModelTitle1 != null) {
                            // read viewModel.title.get()
                            viewModelTitle = (String) viewModelTitle1.get();
                        }
                }
                // 0x1c is the unread bit, the view-model bit or a full refresh.
                if (((dirtyFlags & 0x1cL) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.unread
                            viewModelRead1 = viewModel.unread;
                        }
                        // Registers the unread flag under local id 2, which is case 2 in
                        // onFieldChange.
                        updateRegistration(2, viewModelRead1);


                        if (viewModelRead1 != null) {
                            // read viewModel.unread.get()
                            viewModelRead = viewModelRead1.get();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelDate);
        }
        // The click listener is set only on a full refresh (0x10). setViewModel alone does not set
        // it again.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // viewModelRead stays false when the view model or its unread field is null, and the
            // default typeface is then used.
            this.valueView.setTypeface(viewModelRead ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.DEFAULT);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.valueView, viewModelTitle);
        }
    }
    
    @Override
    public final void onClick(int sourceId) {
        // sourceId is not checked; mCallback10, built with id 1, is the only callback.
        PopinfoDetailViewModel viewModel = this.viewModel;
        
        boolean viewModelNotNull = (viewModel != null);
        
        if (viewModelNotNull) {
            Reference reference = viewModel.listener;
            // listener is a Reference, and nothing is opened if it is unset or its referent has
            // been cleared.
            if (reference != null && reference.get() != null) {
                viewModel.listener.get().openMessage(viewModel.message.get());
            }
        }
    }
}
