/*
 * Binds a layout with a toolbar, a registration guide button and frame views, and sends a tap on
 * containerLayout to the hosting activity's back action. The constructor maps the views, tags the
 * root with this binding and calls invalidateAll. The 0x2 bit that invalidateAll sets makes the
 * first executeBindings attach backClickListener. setViewModel only stores the view model and sets
 * bit 0x1, which changes no view. onClick instead reads the view model when the tap arrives.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import selectable.MoneyTreeActivityHandler;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.ralraliaSelectable.RalraLiaSelectableActivity;
import jp.co.zalravan.portal.ui.ralraliaSelectable.RalraLiaSelectableViewModel;

public final class RalraLiaSelectableBinding extends FrameBaseBinding implements ClickHandler.ClickCallback {

    /**
     * Slots 2 to 4 are found by layout id. Slots 0 and 1 are not listed here, so mapBindings fills
     * them from the views the layout marks for binding.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ClickHandler backClickListener;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind. The initial -1 keeps every bit set
     * until the constructor's invalidateAll assigns 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.guide_registration, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    public RalraLiaSelectableBinding(DataBindingComponent component_, View view) {
        // Five slots cover indexes 0 to 4, the highest index being the container at 4.
        this(component_, view, ViewDataBinding.mapBindings(component_, view, 5, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the superclass constructor
    private RalraLiaSelectableBinding(DataBindingComponent component_, View view, Object[] os) {
        super(component_, view,
                (FrameLayout) os[1]);
        FrameLayout containerL = (FrameLayout) os[4];
        ImageButton guideRegistration = (ImageButton) os[3];
        RelativeLayout toolbarLayout = (RelativeLayout) os[2];
        // Clearing the tags on the driven views leaves the root as the only view carrying this
        // binding, stored under R.id.dataBinding.
        this.containerLayout.setTag(null);
        ((LinearLayout) os[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Built before invalidateAll, so the handler already exists when the first pass attaches
        // it.
        this.backClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int view) {
        // The view model is read at click time, so a missing view model or listener makes the
        // click a no-op. A non-null listener is cast to RalraLiaSelectableActivity.
        RalraLiaSelectableViewModel viewModel_ = viewModel;
        if (viewModel_ != null) {
            MoneyTreeActivityHandler listener_ = viewModel_.listener;
            if (listener_ != null) {
                ((RalraLiaSelectableActivity) listener_).onBackPressed();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a bit set while views are being
        // updated schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener. A new view model alone (0x1) needs no view
        // work because onClick looks the view model up on each tap.
        if ((dirtyFlags & 0x2L) != 0) {
            this.containerLayout.setOnClickListener(backClickListener);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped, which executeBindings
            // never acts on anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(RalraLiaSelectableViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // The bit keeps hasPendingBindings true until the next pass, even though that pass
            // changes no view for it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((RalraLiaSelectableViewModel) variable);
            return true;
        }
        return false;
    }
}
