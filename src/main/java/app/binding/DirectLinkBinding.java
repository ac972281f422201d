/*
 * Wires four views of a link panel to click callbacks: the positive button, message text, negative
 * button and title text carry source ids 1, 2, 3 and 4. Nothing is bound from data.
 * executeBindings only attaches the listeners on a full refresh, and onClick looks up the link
 * handler stored by setVariable when the tap happens. Each id makes the handler's fragment open
 * its own page and then report the tap to analytics with its own pair of numbers.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;

public final class DirectLinkBinding extends AccountDetailBinding implements callback.ClickHandler.ClickCallback {

    // listeners
    public final callback.ClickHandler mCallback3;
    public final callback.ClickHandler mCallback4;
    public final callback.ClickHandler mCallback1;
    public final callback.ClickHandler mCallback2;
    // variables
    public app.directlink.DirectLinkHandler mLinkHandler;
    // dirty flag
    public long mDirtyFlags = -1L;

    public DirectLinkBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots and no id-only views: slot 0 is the scroll container, and slots 1 to 4 are
        // the two buttons and the two texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private DirectLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (Button) bindings[3], (ScrollView) bindings[0],
                (TextView) bindings[4], (TextView) bindings[2]);
        // Clears the tags that mapBindings used to find each view.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.scrollContainer.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback3 = new callback.ClickHandler(this, 3);
        mCallback4 = new callback.ClickHandler(this, 4);
        mCallback1 = new callback.ClickHandler(this, 1);
        mCallback2 = new callback.ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the bit. After
            // that, only invalidateAll sets it again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The handler is read only at click time, so setting it needs no rebind.
        if (variableId == 7) {
            // A value that is not a DirectLinkHandler throws ClassCastException here.
            this.mLinkHandler = (app.directlink.DirectLinkHandler) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a refresh requested in the
            // meantime is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners are attached once per full refresh. Which handler they reach depends only
            // on mLinkHandler at the time of the tap.
            this.positiveButton.setOnClickListener(mCallback1);
            this.negativeButton.setOnClickListener(mCallback3);
            this.titleText.setOnClickListener(mCallback4);
            this.messageText.setOnClickListener(mCallback2);
        }
    }

    // callback impls: each source id opens its own page and reports it
    @Override
    public final void onClick(int sourceId) {
        // Every branch does nothing while no link handler is set. The handler's target is cast to
        // okd.OkdFragment, so any other target throws ClassCastException.
        if (sourceId == 1) {
            // Each branch re-reads the field, so a handler replaced after binding is the one used.
            app.directlink.DirectLinkHandler linkHandler = (app.directlink.DirectLinkHandler) mLinkHandler;
            if (linkHandler != null) {
                okd.OkdFragment fragment = (okd.OkdFragment) linkHandler.target;
                fragment.openUrl("https://www.finance.example/app/release/app_link.html");
                // The analytics call runs after openUrl and uses the fragment's current context.
                fragment.analytics.trackTap(fragment.getContext(), 4, 15);
            }
        } else if (sourceId == 2) {
            app.directlink.DirectLinkHandler linkHandler = (app.directlink.DirectLinkHandler) mLinkHandler;
            if (linkHandler != null) {
                okd.OkdFragment fragment = (okd.OkdFragment) linkHandler.target;
                fragment.openUrl("https://api.finance.example/Service/#/STOP0101?para=01");
                fragment.analytics.trackTap(fragment.getContext(), 4, 14);
            }
        } else if (sourceId == 3) {
            app.directlink.DirectLinkHandler linkHandler = (app.directlink.DirectLinkHandler) mLinkHandler;
            if (linkHandler != null) {
                okd.OkdFragment fragment = (okd.OkdFragment) linkHandler.target;
                fragment.openUrl("https://www.finance.example/personal/direct-application/");
                fragment.analytics.trackTap(fragment.getContext(), 4, 16);
            }
        } else if (sourceId == 4) {
            app.directlink.DirectLinkHandler linkHandler = (app.directlink.DirectLinkHandler) mLinkHandler;
            if (linkHandler != null) {
                okd.OkdFragment fragment = (okd.OkdFragment) linkHandler.target;
                fragment.openUrl("https://www.finance.example/personal/direct/");
                fragment.analytics.trackTap(fragment.getContext(), 4, 80);
            }
        }
    }
}
