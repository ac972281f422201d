/*
 * Declares an abstract binding holder that exposes one TextView, passed in by a subclass
 * constructor, and observes no fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2
  extends ViewDataBinding
{
  public final TextView messageText;
  
  public SingleTextBinding2(Object paramObject, View paramView, TextView paramTextView)
  {
    super(paramObject, paramView, 0);
    this.messageText = paramTextView;
  }
}
