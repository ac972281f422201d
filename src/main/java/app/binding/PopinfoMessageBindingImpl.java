/*
 * Binds a ShareViewModel's title, body and two visibility flags to a message screen, and routes
 * two taps to the popinfo SDK. Each observable has a local field id (body 0, title 1, showButton
 * 2, showWebView 3) and a dirty bit (0x1, 0x2, 0x4, 0x8). setViewModel sets 0x10, and
 * invalidateAll sets the full-rebind bit 0x20. executeBindings snapshots and clears the bits under
 * the lock, re-reads and re-registers only the affected observables, then applies visibilities and
 * texts. Taps on container and submitButton reach onClick with source ids 1 and 2.
 */
package app.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import analytics.TrackingEvent;
import share.ShareCallback;
import share.ShareViewModel;
import app.tracking.ExtraKey;
import app.tracking.TapEvent;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.popinfo.message.MyPopinfoMessageView;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;
import jp.quavalor.popinfo.sdk.exception.InvalidArgumentException;

public final class PopinfoMessageBindingImpl extends ShareWebBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Toolbar and content take slots 7 and 8 of the nine slots mapBindings fills; no field
        // here keeps them.
        VIEW_IDS.put(R.id.toolbar, 7);
        VIEW_IDS.put(R.id.content, 8);
    }
    @NonNull
    public final ScrollView messageScroll;
    @NonNull
    public final TextView messageText2;

    /**
     * Source id 2, attached to submitButton; opens the current message's link.
     */
    public final ClickHandler mNoticeClickListener;

    /**
     * Source id 1, attached to container; shows the popinfo list and closes the screen.
     */
    public final ClickHandler mDetailClickListener;

    /**
     * Every bit stays set until the constructor's invalidateAll replaces them with 0x20.
     */
    public long mDirtyFlags = -1;

    public PopinfoMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }
    private PopinfoMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 1, 2 and 5 fill the base fields submitButton, container, messageText and
        // webView; slots 3 and 4 become this class's own fields below.
        super(bindingComponent, root, (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[5]
            );
        this.submitButton.setTag(null);
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageScroll = (ScrollView) bindings[3];
        this.messageScroll.setTag(null);
        this.messageText2 = (TextView) bindings[4];
        this.messageText2.setTag(null);
        this.messageText.setTag(null);
        this.webView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        this.mNoticeClickListener = new ClickHandler(this, 2);
        this.mDetailClickListener = new ClickHandler(this, 1);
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
            // 32 is 0x20, which every mask in executeBindings includes, so one pass refreshes all
            // views and attaches both listeners.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local ids that executeBindings passes to updateRegistration back to the handler
        // that sets the matching bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBody((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowButton((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowWebView((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBody(ObservableField<String> ViewModelBody, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and leave the flags as they
        // are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowButton(ObservableBoolean ViewModelShowButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowWebView(ObservableBoolean ViewModelShowWebView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets changes made during binding set fresh bits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareViewModel viewModel = this.viewModel;
        String viewModelBodyGet = null;
        int viewModelShowWebViewGetViewGONEViewVISIBLE = 0;
        int viewModelShowWebViewGetViewVISIBLEViewGONE = 0;
        String viewModelTitleGet = null;
        boolean viewModelShowButtonGet = false;
        int viewModelShowButtonGetViewVISIBLEViewGONE = 0;
        boolean viewModelShowWebViewGet = false;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 covers the body bit, model replaced and full rebind. For example, a body change
            // alone gives 0x1 & 0x31 = 0x1, so only the body is re-read and only messageText2 is
            // set below.
            if ((dirtyFlags & 0x31L) != 0) {
                    ObservableField<String> viewModelBody = (viewModel != null) ? viewModel.body : null;
                    // Re-registering moves the body listener to the current model, or drops it
                    // when there is none.
                    updateRegistration(0, viewModelBody);
                    // A null model, field or value gives null text.
                    viewModelBodyGet = (viewModelBody != null) ? viewModelBody.get() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    ObservableField<String> viewModelTitle = (viewModel != null) ? viewModel.title : null;
                    updateRegistration(1, viewModelTitle);
                    viewModelTitleGet = (viewModelTitle != null) ? viewModelTitle.get() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    ObservableBoolean viewModelShowButton = (viewModel != null) ? viewModel.showButton : null;
                    updateRegistration(2, viewModelShowButton);
                    // A missing model or field counts as false.
                    viewModelShowButtonGet = (viewModelShowButton != null) ? viewModelShowButton.get() : false;
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelShowButtonGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // showButton true shows submitButton; false or missing makes it GONE, so it
                    // takes no layout space.
                    viewModelShowButtonGetViewVISIBLEViewGONE = ((viewModelShowButtonGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    ObservableBoolean viewModelShowWebView = (viewModel != null) ? viewModel.showWebView : null;
                    updateRegistration(3, viewModelShowWebView);
                    viewModelShowWebViewGet = (viewModelShowWebView != null) ? viewModelShowWebView.get() : false;
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelShowWebViewGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelShowWebViewGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // The scroll area and the web view always get opposite visibilities: true
                    // shows webView and hides messageScroll, and false reverses that.
                    viewModelShowWebViewGetViewGONEViewVISIBLE = ((viewModelShowWebViewGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    viewModelShowWebViewGetViewVISIBLEViewGONE = ((viewModelShowWebViewGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners never change target, so they are attached only on a full rebind.
            this.submitButton.setOnClickListener(mNoticeClickListener);
            this.container.setOnClickListener(mDetailClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.submitButton.setVisibility(viewModelShowButtonGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.messageScroll.setVisibility(viewModelShowWebViewGetViewGONEViewVISIBLE);
            this.webView.setVisibility(viewModelShowWebViewGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The body goes to messageText2 and the title to messageText, each only when its own
            // mask matches.
            TextViewBindingAdapter.setText(this.messageText2, viewModelBodyGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelTitleGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // Each case reads this.viewModel once into a local and does nothing if the model or its
        // callback is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ShareViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    ShareCallback callback = viewModel.callback;
                    if (callback != null) {
                        // The callback must be a MyPopinfoMessageView; any other type makes this
                        // cast throw ClassCastException. It opens the popinfo list, then finishes
                        // the current screen.
                        Activity activity = (MyPopinfoMessageView) callback;
                        PopinfoUiUtils.showPopinfoList(activity);
                        activity.finish();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ShareViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    ShareCallback callback = viewModel.callback;
                    if (callback != null) {
                        // The message's url and id are read once and used for both the tracking
                        // event and opening the link.
                        PopinfoMessage message = viewModel.message.get();
                        String url = message.url;
                        long id = message.id;
                        MyPopinfoMessageView view = (MyPopinfoMessageView) callback;
                        // The tap is recorded with the message id as a string extra before the
                        // link is opened.
                        TrackingEvent extra = new TrackingEvent(ExtraKey.POPINFO_MESSAGE_ID, String.valueOf(id), 7);
                        view.popinfoSdk.trackEvent(TapEvent.TAP_NOTICE_DETAIL_SHOW_DETAIL, extra);
                        // Tracking has already happened by the time openUrl can throw, and the
                        // screen stays open.
                        try {
                            PopinfoUiUtils.openUrl(view, url, id);
                        } catch (InvalidArgumentException e) {
                            // an invalid message link is ignored
                        }
                    }
                }
                break;
            }
        }
    }
    // Listeners
    @Override
    public final void setViewModel(ShareViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls in all four field masks, so the next pass re-reads every observable from
            // the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((ShareViewModel) variable);
            return true;
        }
        return false;
    }
}
