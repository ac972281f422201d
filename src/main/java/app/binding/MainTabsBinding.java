/*
 * Abstract base of the tab-screen binding. It keeps the tab layout, initial loading view, pager
 * frame, unread-count text and custom view pager that a subclass hands in, and it reserves one
 * observable registration slot. The views are final and fixed at construction; only mViewModel
 * changes, through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import jp.co.zalravan.portal.view.CustomViewPager;

/**
 * Base for the tab screen with the PelviVik pager. Subclasses supply the views and bind mViewModel.
 */
public abstract class MainTabsBinding extends ViewDataBinding {

    public app.pelvivik.PelviVikViewModel mViewModel;

    public final TabLayout tabLayout;

    public final View loadingInitialView;

    public final FrameLayout framePelvivik;

    public final TextView unreadCountText;

    public final CustomViewPager viewPagerPelvivik;

    public MainTabsBinding(Object bindingComponent, View root
            , TabLayout tabLayout
            , View loadingInitialView
            , FrameLayout framePelvivik
            , TextView unreadCountText
            , CustomViewPager viewPagerPelvivik
    ) {
        // The 1 is the number of observable slots a subclass may register; PelvivikTabBinding uses
        // slot 0 for the view model's loading flag.
        super(bindingComponent, root, 1);
        this.tabLayout = tabLayout;
        this.loadingInitialView = loadingInitialView;
        this.framePelvivik = framePelvivik;
        this.unreadCountText = unreadCountText;
        this.viewPagerPelvivik = viewPagerPelvivik;
    }

    public abstract void setViewModel(app.pelvivik.PelviVikViewModel viewModel);
}
