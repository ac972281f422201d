/*
 * Abstract base holding a title TextView and a TimelineItem view model; the 1 passed to
 * ViewDataBinding reserves one observable slot for a subclass to register.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timeline.TimelineItem;

public abstract class TextBinding extends ViewDataBinding {
  public TimelineItem viewModel;

  public final TextView titleText;

  public TextBinding(Object paramObject, View paramView, TextView paramTextView) {
    super(paramObject, paramView, 1);
    this.titleText = paramTextView;
  }

  public abstract void setViewModel(TimelineItem paramTimelineItem);
}
