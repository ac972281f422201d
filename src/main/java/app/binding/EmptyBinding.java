/*
 * Base for bindings with no fields: it only passes zero observable slots to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {
  public EmptyBinding(Object paramObject, View paramView) {
    super(paramObject, paramView, 0);
  }
}
