package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.ui.common.webview.WebViewModel;

/**
 * Base for the web view screen: a toolbar with a back button above the page, bound to a
 * WebViewModel.
 */
public abstract class WebViewToolbarBinding extends ViewDataBinding {
    public final FrameLayout backButton;
    public final Toolbar toolbar;
    public WebViewModel viewModel;

    public WebViewToolbarBinding(Object bindingComponent, View root, FrameLayout backButton, Toolbar toolbar) {
        // Two observable slots: the title resource and the back button flag in the subclass.
        super(bindingComponent, root, 2);
        this.backButton = backButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(WebViewModel viewModel);
}
