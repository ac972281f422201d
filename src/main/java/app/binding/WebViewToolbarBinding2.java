/*
 * Binds a toolbar-and-web-view layout to an OkbWebViewModel. The view model's selectedOption picks
 * the image resource of one toolbar icon, compactMode picks one of two drawables for the nav
 * button, and url with headers is loaded into the web view. Setters and field observers only set
 * bits in mDirtyFlags and request a rebind; executeBindings reads and clears them, re-registers
 * the four observables and touches only the views whose bits are set. A change to either url or
 * headers reloads the page, because both are read and applied together.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.Map;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewModel;
import jp.co.zalravan.portal.view.webview.CustomWebView;

public final class WebViewToolbarBinding2 extends ToolbarWebViewBinding {

    /**
     * Id-only views that mapBindings places in the seven-slot array, found by their id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.btn_chat_bot, 6);
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final ImageView mboundView2;

    public WebViewToolbarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private WebViewToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[6], (ImageButton) bindings[1], (Toolbar) bindings[4],
                (CustomWebView) bindings[3]);
        // Tags are cleared on the views that carry binding expressions and on the root layout.
        this.navButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.webView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is in every mask tested in executeBindings, so the first pass sets both
            // images and loads the page.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public final void setViewModel(OkbWebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 makes the next pass reread all four fields and move every registration to
            // the new view model's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used by updateRegistration: 0 selectedOption, 1 headers, 2
        // compactMode, 3 url.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMenu((ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelHeaders((ObservableField<Map<java.lang.String, java.lang.String>>) object, fieldId);
            case 2:
                return onChangeViewModelIsHotJournal((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelUrl((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMenu(ObservableField<java.lang.Integer> ViewModelMenu, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeaders(ObservableField<Map<java.lang.String, java.lang.String>> ViewModelHeaders, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsHotJournal(ObservableField<java.lang.Boolean> ViewModelIsHotJournal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUrl(ObservableField<java.lang.String> ViewModelUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives mid-pass sets a
        // fresh bit and triggers another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OkbWebViewModel viewModel = mViewModel;
        java.lang.Integer viewModelMenuGet = null;
        Map<java.lang.String, java.lang.String> viewModelHeadersGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsHotJournalGet = false;
        ObservableField<java.lang.Integer> viewModelMenu = null;
        Drawable viewModelIsHotJournalGuideDrawable = null;
        java.lang.String viewModelUrlGet = null;
        ObservableField<Map<java.lang.String, java.lang.String>> viewModelHeaders = null;
        ObservableField<java.lang.Boolean> viewModelIsHotJournal = null;
        ObservableField<java.lang.String> viewModelUrl = null;
        java.lang.Boolean viewModelIsHotJournalGet = null;
        int viewModelMenuGetInt = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 means a selectedOption change, a new view model or a full refresh.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.menu
                    viewModelMenu = viewModel.selectedOption;
                }
                // Registering null when there is no view model drops the observer on the previous
                // view model's field.
                updateRegistration(0, viewModelMenu);

                if (viewModelMenu != null) {
                    // read viewModel.menu.get()
                    viewModelMenuGet = viewModelMenu.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.menu.get())
                viewModelMenuGetInt = ViewDataBinding.safeUnbox(viewModelMenuGet);
            }
            // 0x3a groups headers (0x2), url (0x8), the view model and a full refresh, so a
            // headers change also rereads url and leads to a loadUrl call.
            if ((dirtyFlags & 0x3aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.headers
                    viewModelHeaders = viewModel.headers;
                    // read viewModel.url
                    viewModelUrl = viewModel.url;
                }
                updateRegistration(1, viewModelHeaders);
                // Slot 3 is registered here next to slot 1 because url and headers are handled in
                // the same block.
                updateRegistration(3, viewModelUrl);

                if (viewModelHeaders != null) {
                    // read viewModel.headers.get()
                    viewModelHeadersGet = viewModelHeaders.get();
                }
                if (viewModelUrl != null) {
                    // read viewModel.url.get()
                    viewModelUrlGet = viewModelUrl.get();
                }
            }
            // 0x34 means a compactMode change, a new view model or a full refresh.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isHotJournal
                    viewModelIsHotJournal = viewModel.compactMode;
                }
                updateRegistration(2, viewModelIsHotJournal);

                if (viewModelIsHotJournal != null) {
                    // read viewModel.isHotJournal.get()
                    viewModelIsHotJournalGet = viewModelIsHotJournal.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHotJournal.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsHotJournalGet = ViewDataBinding.safeUnbox(viewModelIsHotJournalGet);
                // The 0x40 and 0x80 bits are set on the local copy only; the drawable is chosen by
                // the ternary that follows, loaded with the nav button's context.
                if ((dirtyFlags & 0x34L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsHotJournalGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read safeUnbox(viewModel.isHotJournal.get()) ? @drawable/hatena_guide : @drawable/signup_guid
                viewModelIsHotJournalGuideDrawable = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsHotJournalGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.navButton.getContext(), R.drawable.hatena_guide)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.navButton.getContext(), R.drawable.signup_guid)));
            }
        }
        // Example: compactMode.set(true) sets 0x4, safeUnbox gives true and the nav button gets
        // the first drawable of the ternary. False, a null value or a null view model gives the
        // second drawable.
        if ((dirtyFlags & 0x34L) != 0) {
            this.navButton.setImageDrawable(viewModelIsHotJournalGuideDrawable);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null selectedOption unboxes to 0, so setImageResource receives 0.
            this.mboundView2.setImageResource(viewModelMenuGetInt);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // This runs on every pass that has any of the 0x3a bits set, so each such pass reloads
            // the page even when the url has not changed.
            WebView view = this.webView;
            // With no headers, the one-argument loadUrl is used; otherwise the headers map is sent
            // with the request.
            if (viewModelHeadersGet == null) {
                view.loadUrl(viewModelUrlGet);
            } else {
                view.loadUrl(viewModelUrlGet, viewModelHeadersGet);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.menu
        flag 1 (0x2L): viewModel.headers
        flag 2 (0x4L): viewModel.isHotJournal
        flag 3 (0x8L): viewModel.url
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(viewModel.isHotJournal.get()) is false
        flag 7 (0x80L): safeUnbox(viewModel.isHotJournal.get()) is true
    flag mapping end*/

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            // A value of another type throws ClassCastException; any other id returns false.
            setViewModel((OkbWebViewModel) variable);
            return true;
        }
        return false;
    }
}
