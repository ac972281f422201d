/*
 * Binding for a list screen: a RecyclerView, its empty-state text and the root layout, with no
 * variables and no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

  public static final int NO_FLAG = 0;

  public final TextView emptyText;

  public final RecyclerView listView;

  public final ConstraintLayout rootLayout;

  public ListBinding(Object bindingComponent, View root, TextView emptyText, RecyclerView listView, ConstraintLayout rootLayout) {
    // A count of 0 means no observable local fields.
    super(bindingComponent, root, 0);
    this.emptyText = emptyText;
    this.listView = listView;
    this.rootLayout = rootLayout;
  }
}
