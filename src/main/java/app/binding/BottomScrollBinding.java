package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.recommend.TipsViewModel;
import jp.co.zalravan.portal.view.BottomScrollView;

/**
 * Base for the recommendation list screen: a loading container, the "no history" text, the list
 * and the scroll view that reports reaching its bottom.
 */
public abstract class BottomScrollBinding extends ViewDataBinding {
  public TipsViewModel viewModel;

  public final FrameLayout container;

  public final TextView titleText;

  public final LinearLayout recommendList;

  public final BottomScrollView scrollView;

  public BottomScrollBinding(Object _bindingComponent, View _root, FrameLayout container,
      TextView titleText, LinearLayout recommendList, BottomScrollView scrollView) {
    // One observable slot: the subclass registers the loading flag as id 0.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.titleText = titleText;
    this.recommendList = recommendList;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(TipsViewModel viewModel);
}
