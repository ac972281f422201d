package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.zalravan.portal.ui.main.MainViewModel;

public abstract class MainNavigationBinding extends androidx.databinding.ViewDataBinding {
    public final TextView headerTitle;
    public final ImageView titleImage;
    public MainViewModel mViewModel;

    /**
     * headerTitle is the toolbar's title text and titleImage the bell image in the message frame.
     */
    public MainNavigationBinding(Object _bindingComponent, View _root,
        TextView headerTitle, ImageView titleImage) {
        // Six observable slots are reserved, so a subclass's onFieldChange ids must stay within 0
        // to 5.
        super(_bindingComponent, _root, 6);
        this.headerTitle = headerTitle;
        this.titleImage = titleImage;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
