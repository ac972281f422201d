/*
 * Holds the two buttons, the list and the root layout of a layout with no observable fields, which
 * is why 0 is passed to the base. It also offers a static inflate that returns the binding for
 * that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.R;

public abstract class RalraliaListBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final Button cancelButton;

  public final Button mtButton;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public RalraliaListBaseBinding(Object _bindingComponent, View _root,
      Button cancelButton, Button mtButton, RecyclerView recyclerView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.mtButton = mtButton;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  /**
   * Inflates view_select_month_year_no_link_mt with no parent.
   */
  public static RalraliaListBaseBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is not attached anywhere and its XML
    // layout params are not applied. The caller must add it to a view hierarchy.
    return DataBindingUtil.inflate(inflater, R.layout.view_select_month_year_no_link_mt, null, false);
  }
}
