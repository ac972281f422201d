/*
 * Abstract base of the binding for a layout holding one CustomWebView. It is bound to a
 * WebViewModel through a subclass's setViewModel and reserves two observable registration slots.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.view.webview.CustomWebView;

public abstract class WebViewBindingBase extends ViewDataBinding {

    public jp.co.zalravan.portal.ui.common.webview.WebViewModel mViewModel;

    public final CustomWebView webView;

    public WebViewBindingBase(Object bindingComponent, View root
            , CustomWebView webView
    ) {
        super(bindingComponent, root, 2);
        this.webView = webView;
    }

    public abstract void setViewModel(jp.co.zalravan.portal.ui.common.webview.WebViewModel viewModel);
}
