/*
 * Opens the category picker for the detail dialog's item, passing its current category and
 * pointing the picker's result back at the fragment under request code 11.
 */
package app.timeline2;

import android.os.Bundle;
import android.view.View;

public final class CategoryClickListener implements android.view.View.OnClickListener {
  public final TimelineDetailFragment fragment;
  public final TimelineDetailFragment owner;

  public CategoryClickListener(TimelineDetailFragment owner, TimelineDetailFragment fragment) {
    this.owner = owner;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    TimelineDetailFragment self = this.fragment;
    // The item is read at tap time, so a category changed by an earlier pick is what the picker
    // receives.
    SearchItem item = owner.item;
    String label = item.category;
    CategoryDialogFragment dialog = new CategoryDialogFragment();
    // request code handled in TimelineDetailFragment.onActivityResult
    dialog.setTargetFragment(self, 11);
    Bundle args = new Bundle();
    args.putString("category", label);
    dialog.setArguments(args);
    dialog.show(owner.getParentFragmentManager(), "CategoryDialogFragment");
  }
}
