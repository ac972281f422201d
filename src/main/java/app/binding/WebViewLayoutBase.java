/*
 * Abstract base that keeps a plain WebView for layouts that bind no observables, so it reserves
 * zero registration slots.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewLayoutBase extends ViewDataBinding {

    public final WebView webView;

    public WebViewLayoutBase(Object bindingComponent, View root
            , WebView webView
    ) {
        super(bindingComponent, root, 0);
        this.webView = webView;
    }
}
