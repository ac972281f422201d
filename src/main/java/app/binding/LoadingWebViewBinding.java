/*
 * Pairs a LoadingAndErrorView with a WebView inside a LinearLayout, driven by a LoadState that
 * WebViewActivityBindingImpl binds. Passing 0 to super means no observable fields are watched, so
 * only setViewModel or invalidateAll trigger updates.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import state.LoadState;
import jp.co.zalravan.portal.view.LoadingAndErrorView;

public abstract class LoadingWebViewBinding extends ViewDataBinding {

    @Nullable
    public LoadState mViewModel;
    @NonNull
    public final LinearLayout mContainer;
    @NonNull
    public final LoadingAndErrorView loadingView;
    @NonNull
    public final WebView webView;

    public LoadingWebViewBinding(Object o, View root, LinearLayout container, LoadingAndErrorView loadingView, WebView webView) {
        super(o, root, 0);
        this.mContainer = container;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable LoadState viewModel);
}
