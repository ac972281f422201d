/*
 * Binds a layout whose chatbotItem gets a click handler and whose title text is cleared. The
 * constructor maps three views, passes the title from slot 2 to the superclass and calls
 * invalidateAll, so the first executeBindings sees bit 0x2. No variables or observables are bound,
 * so onFieldChange and setVariable change no state.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import jp.co.zalravan.portal.R;

public final class TextActionBinding extends TitleBaseBinding implements ClickHandler.ClickCallback {

    public final ClickHandler chatbotClickListener;
    public final RelativeLayout chatbotItem;

    /**
     * Bit 0x2 marks a full rebind. The initial -1 keeps every bit set until invalidateAll assigns
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public TextActionBinding(DataBindingComponent component, View view) {
        // No id table is passed, so all three slots come from views the layout marks for binding.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    // Views are mapped once and handed to the superclass constructor
    private TextActionBinding(DataBindingComponent component, View view, Object[] os) {
        super(component, view, (TextView) os[2]);
        ((ConstraintLayout) os[0]).setTag(null);
        this.chatbotItem = (RelativeLayout) os[1];
        this.chatbotItem.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Built before invalidateAll, so the handler exists when the first pass attaches it to
        // chatbotItem.
        this.chatbotClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int view) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.chatbotItem.setOnClickListener(chatbotClickListener);
        }
        // The mask 0x3 contains 0x2, so every full rebind sets titleText to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }
}
