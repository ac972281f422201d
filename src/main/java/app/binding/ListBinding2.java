/*
 * Abstract binding base for a RecyclerView bound to a TimelineViewModel held in listModel.
 * LoadingListBinding fills its two observed-field slots with the model's summary and accounts
 * LiveData.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.timeline.TimelineViewModel;

public abstract class ListBinding2 extends ViewDataBinding {
  // views
  public final RecyclerView recyclerView;
  // variables
  public TimelineViewModel listModel;

  public ListBinding2(Object bindingComponent, View root, RecyclerView recyclerView) {
    super(bindingComponent, root, 2);
    this.recyclerView = recyclerView;
  }
  public abstract void setListModel(TimelineViewModel ListModel);
}
