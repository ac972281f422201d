/*
 * Declares a sharing screen binding that holds a submit button, a container, a message text and a
 * WebView, and leaves setViewModel to the concrete subclass.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import share.ShareViewModel;

public abstract class ShareWebBinding extends ViewDataBinding {
    public final Button submitButton;
    public final FrameLayout container;
    public final TextView messageText;
    public final WebView webView;

    public ShareViewModel viewModel;

    public ShareWebBinding(Object obj, View view, Button button, FrameLayout frameLayout, TextView textView, WebView webView) {
        // 4 is the number of observable slots that a subclass may register.
        super(obj, view, 4);
        this.submitButton = button;
        this.container = frameLayout;
        this.messageText = textView;
        this.webView = webView;
    }

    public abstract void setViewModel(ShareViewModel shareViewModel);
}
