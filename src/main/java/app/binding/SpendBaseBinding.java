/*
 * Declares a spending screen binding that holds the title, icon, WebView, container, back button,
 * list and scroll view passed in by a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SpendBaseBinding extends ViewDataBinding {
    public final TextView title;
    public final ImageView icon;
    public final WebView webView;
    public final FrameLayout container;
    public final ImageButton backButton;
    public final RecyclerView recyclerView;
    public final ScrollView scrollView;

    public SpendBaseBinding(Object obj, View view, TextView textView, ImageView imageView, WebView webView, FrameLayout frameLayout,
                               ImageButton imageButton, RecyclerView recyclerView, ScrollView scrollView) {
        // 0 observable slots, so subclasses register no observable fields.
        super(obj, view, 0);
        this.title = textView;
        this.icon = imageView;
        this.webView = webView;
        this.container = frameLayout;
        this.backButton = imageButton;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }
}
