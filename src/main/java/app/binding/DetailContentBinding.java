/*
 * Abstract data-binding holder for a detail screen's views, which the constructor receives already
 * resolved and stores in final fields. The superclass is told to track 11 observable local fields.
 * The page model lives in a mutable field that subclasses must supply a setter for.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import account.AccountViewModel;

public abstract class DetailContentBinding extends ViewDataBinding {

  public final ImageButton closeButton;

  public final ConstraintLayout contentLayout;

  /**
   * Not final and not assigned here, so it stays null until something sets it.
   */
  public AccountViewModel viewModel;

  public final ProgressBar loadingIndicator;

  public final NestedScrollView scrollView;

  public final ConstraintLayout headerLayout;

  public final TextView titleText;

  public final ImageButton shareButton;

  public final TextView dateText;

  public final ListBindingBase sectionBinding;

  public final TextView bodyText;

  public final TextView sourceText;

  public final TextView footerText;

  public final RelativeLayout footerLayout;

  public DetailContentBinding(Object bindingComponent, View root, ImageButton button, ConstraintLayout content, ProgressBar loading, NestedScrollView scroll, ConstraintLayout header, TextView title, ImageButton share, TextView date, ListBindingBase sectionView, TextView body, TextView source, TextView footer, RelativeLayout footerLayout) {
    // The 11 is ViewDataBinding's localFieldCount, the number of observable fields the concrete
    // subclass may listen to. It sizes the listener slots.
    super(bindingComponent, root, 11);
    this.closeButton = button;
    this.contentLayout = content;
    this.loadingIndicator = loading;
    this.scrollView = scroll;
    this.headerLayout = header;
    this.titleText = title;
    this.shareButton = share;
    this.dateText = date;
    this.sectionBinding = sectionView;
    this.bodyText = body;
    this.sourceText = source;
    this.footerText = footer;
    this.footerLayout = footerLayout;
  }

  /**
   * Abstract, so each concrete binding decides how the model reaches the views.
   */
  public abstract void setPageViewModel(AccountViewModel viewModel);
}
