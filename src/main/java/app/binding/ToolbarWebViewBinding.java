/*
 * Gives a subclass typed fields for two ImageButtons, a Toolbar and a CustomWebView, plus the
 * OkbWebViewModel they show; the subclass supplies setViewModel and the rebind logic. The 4 passed
 * to super is the number of observable fields that subclass may register.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewModel;
import jp.co.zalravan.portal.view.webview.CustomWebView;

/**
 * Base for a toolbar with back and nav buttons above a CustomWebView, bound to an OkbWebViewModel.
 */
public abstract class ToolbarWebViewBinding extends ViewDataBinding {
  /**
   * Public and nullable; it starts unset until a subclass stores a model here.
   */
  @Nullable
  public OkbWebViewModel mViewModel;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton navButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomWebView webView;

  public ToolbarWebViewBinding(Object _bindingComponent, View _root,
      ImageButton backButton, ImageButton navButton, Toolbar toolbar, CustomWebView webView) {
    super(_bindingComponent, _root, 4);
    this.backButton = backButton;
    this.navButton = navButton;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable OkbWebViewModel viewModel);
}
