/*
 * Abstract base for a binding to a chart screen: it holds final references to its buttons,
 * layouts, scroll view, progress bar, CustomLineChart, text views and an included
 * AccountBalanceBaseBinding, plus the AccountViewModel a subclass receives through setViewModel.
 * The 12 passed to ViewDataBinding is the number of observable slots a subclass may register.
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

import app.account.AccountViewModel;
import jp.co.zalravan.portal.view.chart.CustomLineChart;

public abstract class LineChartBinding extends ViewDataBinding {
  /**
   * Left null here; the abstract setViewModel is where a subclass receives it.
   */
  public AccountViewModel viewModel;

  public final ImageButton backButton;

  public final ConstraintLayout mainLayout;

  public final CustomLineChart lineChart;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollView;

  public final ConstraintLayout rootLayout;

  public final TextView titleTextView;

  public final ImageButton shareButton;

  public final TextView dateTextView;

  /**
   * Binding of an included layout, kept so its views can be reached through this one.
   */
  public final AccountBalanceBaseBinding includedLayout;

  public final TextView donationTextView;

  public final TextView isNonRemittanceTextView;

  public final TextView noteTextView;

  public final RelativeLayout topLayout;

  /**
   * Arguments are stored in order; several share a type (two ImageButtons, two ConstraintLayouts,
   * five TextViews), so a swapped argument still compiles and binds the wrong view.
   */
  public LineChartBinding(Object paramObject, View paramView, ImageButton paramImageButton, ConstraintLayout paramConstraintLayout1, CustomLineChart paramCustomLineChart, ProgressBar paramProgressBar, NestedScrollView paramNestedScrollView, ConstraintLayout paramConstraintLayout2, TextView paramTextView1, ImageButton paramImageButton1, TextView paramTextView2, AccountBalanceBaseBinding paramAccountBalanceBaseBinding, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, RelativeLayout paramRelativeLayout) {
    super(paramObject, paramView, 12);
    this.backButton = paramImageButton;
    this.mainLayout = paramConstraintLayout1;
    this.lineChart = paramCustomLineChart;
    this.progressBar = paramProgressBar;
    this.scrollView = paramNestedScrollView;
    this.rootLayout = paramConstraintLayout2;
    this.titleTextView = paramTextView1;
    this.shareButton = paramImageButton1;
    this.dateTextView = paramTextView2;
    this.includedLayout = paramAccountBalanceBaseBinding;
    this.donationTextView = paramTextView3;
    this.isNonRemittanceTextView = paramTextView4;
    this.noteTextView = paramTextView5;
    this.topLayout = paramRelativeLayout;
  }

  public abstract void setViewModel(AccountViewModel paramAccountViewModel);
}
