/*
 * Abstract binding base holding a WebView and a Button as actionButton, with zero observed-field
 * slots, so subclasses cannot observe model fields through updateRegistration.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class WebButtonBinding extends ViewDataBinding {
  // views
  public final WebView webView;
  public final Button actionButton;

  public WebButtonBinding(Object bindingComponent, View root, WebView webView, Button actionButton) {
    super(bindingComponent, root, 0);
    this.webView = webView;
    this.actionButton = actionButton;
  }
}
