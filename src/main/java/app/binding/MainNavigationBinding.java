package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.zalravan.portal.ui.main.MainViewModel;

public abstract class MainNavigationBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView firstIcon;
    public final TextView firstLabel;
    public final android.widget.FrameLayout homeTab;
    public final android.widget.FrameLayout messagesTab;
    public final android.widget.FrameLayout moreTab;
    public final android.widget.FrameLayout profileTab;
    public final ImageView secondIcon;
    public final TextView secondLabel;
    public final android.widget.FrameLayout timelineTab;
    public final ImageView thirdIcon;
    public MainViewModel mViewModel;

    /**
     * Tab layouts come first, then icon and label pairs, unlike the field order; views go by
     * position, so firstIcon and secondIcon can be swapped without a compile error.
     */
    public MainNavigationBinding(Object _bindingComponent, View _root,
        android.widget.FrameLayout homeTab, android.widget.FrameLayout timelineTab,
        android.widget.FrameLayout messagesTab, android.widget.FrameLayout profileTab,
        android.widget.FrameLayout moreTab, ImageView firstIcon, TextView firstLabel,
        ImageView secondIcon, TextView secondLabel, ImageView thirdIcon) {
        // Six observable slots are reserved, so a subclass's onFieldChange ids must stay within 0
        // to 5.
        super(_bindingComponent, _root, 6);
        this.homeTab = homeTab;
        this.timelineTab = timelineTab;
        this.messagesTab = messagesTab;
        this.profileTab = profileTab;
        this.moreTab = moreTab;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
        this.thirdIcon = thirdIcon;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
