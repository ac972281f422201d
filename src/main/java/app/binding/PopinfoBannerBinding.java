/*
 * Binds a TimelineItem to a banner: the item's observable text is shown in titleText, and a tap on
 * the root layout opens that item's message. setViewModel and text changes set bits in
 * mDirtyFlags. executeBindings reads them to refresh the text and, on a full invalidate, attaches
 * the single click handler. onClick acts on whatever model is held at tap time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import app.timeline.TimelineItem;
import app.tracking.AnalyticsTracker;

import jp.co.zalravan.portal.R;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;

/**
 * Implements ClickCallback so mCallback7 can route root-layout taps back to onClick.
 */
public final class PopinfoBannerBinding extends TextBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 text changed, 0x2 model replaced, 0x4 full invalidate; -1 until the constructor's
     * invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ClickHandler mCallback7;

    static {
        // imageView2 has an id but no binding tag, so it is placed at index 2 by id.
        viewsWithIds.put(R.id.imageView2, 2);
    }

    public PopinfoBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private PopinfoBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the title text view that the base class keeps as titleText.
        super(bindingComponent, root, (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 comes back to onClick, which does not branch on it, because this layout has one
        // clickable view.
        this.mCallback7 = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 0x2 falls inside the 0x7 mask, so the next pass re-registers on the new item's text and
     * writes it; the click listener is not reattached.
     */
    @Override
    public final void setViewModel(TimelineItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelMtext((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelMtext(ObservableField<String> ViewModelMtext, int fieldId) {
        // Only slot 0, the text field, is registered; a whole-object change (fieldId 0) sets 0x1
        // and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        String viewModelMtextGet = null;
        ObservableField<String> viewModelMtext = null;
        TimelineItem viewModel = this.viewModel;

        // 0x7 covers all three bits, so any pending work rereads the text; a new model, for
        // example, gives 0x2, which re-registers slot 0 on the new item's text and writes its
        // value.
        if (((dirtyFlags & 0x7L) != 0)) {


                if (viewModel != null) {
                    // read viewModel.text
                    viewModelMtext = viewModel.text;
                }
                // Registering null when there is no model removes the listener from the previous
                // item's text.
                updateRegistration(0, viewModelMtext);


                if (viewModelMtext != null) {
                    // read viewModel.text.get()
                    viewModelMtextGet = viewModelMtext.get();
                }
        }
        // Attached only on a full invalidate; onClick reads the model at tap time, so a model
        // change needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback7);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelMtextGet);
        }
    }

    /**
     * Requires message to be non-null whenever a view model is set. The analytics
     * event is sent after the message view is requested.
     */
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        TimelineItem viewModel = this.viewModel;

        if (viewModel != null) {
            // The message id is read from the item's message field at tap time, then passed with
            // the item's context.
            PopinfoUiUtils.showMessageView(viewModel.context, viewModel.message.get().id);
            new AnalyticsTracker().trackTap(viewModel.context, 6, 1);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((TimelineItem) variable);
            return true;
        }
        return false;
    }
}
