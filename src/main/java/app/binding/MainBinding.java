/*
 * Declares the main screen's views for a subclass to bind against MainViewModel: a menu button, a
 * bottom container, a tab strip, a toolbar and a pager, plus a nested MainNavigationBinding.
 * Passing 3 to the base constructor reserves three observable field ids for that subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import jp.co.zalravan.portal.ui.main.MainViewModel;
import jp.co.zalravan.portal.view.CustomViewPager;

public abstract class MainBinding extends ViewDataBinding {
  public MainViewModel viewModel;

  public final ImageButton menuButton;

  public final FrameLayout bottomLayout;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  /**
   * A nested binding; its own views are reached through it rather than through this class.
   */
  public final MainNavigationBinding pageBinding;

  public final CustomViewPager viewPager;

  public MainBinding(Object _bindingComponent, View _root,
      ImageButton menuButton, FrameLayout bottomLayout, TabLayout tabLayout, Toolbar toolbar,
      MainNavigationBinding pageBinding, CustomViewPager viewPager) {
    super(_bindingComponent, _root, 3);
    this.menuButton = menuButton;
    this.bottomLayout = bottomLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.pageBinding = pageBinding;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(MainViewModel viewModel);
}
