package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import timeline.TimelineViewModel;

/**
 * Base for a RecyclerView bound to a TimelineViewModel. Passing 2 to super reserves two
 * observed-field slots.
 */
public abstract class ItemsListBinding extends ViewDataBinding {
  // views
  public final RecyclerView recyclerView;
  // variables
  public TimelineViewModel itemsModel;

  public ItemsListBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
    super(bindingComponent, root, 2);
    this.recyclerView = recyclerView;
  }
  public abstract void setItemsModel(TimelineViewModel ItemsModel);
}
