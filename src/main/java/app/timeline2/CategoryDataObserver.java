/*
 * Builds a new CategoryListAdapter for each loaded CategoryGroups, puts it on the dialog's
 * expandable list and wires up the clicks. The adapter is stored on the fragment, and both click
 * listeners read it from there when the click happens, so they always use the adapter from the
 * latest emission. A pick of either kind calls CategoryDialogFragment.sendResult and then
 * dismisses the picker.
 */
package app.timeline2;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.lifecycle.Observer;

/**
 * Shows the loaded categories. Choosing a category sends its name back to the detail dialog and
 * closes the picker.
 */
public final class CategoryDataObserver implements Observer<CategoryGroups> {
    public final CategoryDialogFragment fragment;

    public CategoryDataObserver(CategoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CategoryGroups groups) {
        // A null emission leaves the current adapter and listeners as they are.
        if (groups == null) {
            return;
        }
        fragment.categoryAdapter = new CategoryListAdapter(groups);
        fragment.binding.expandableListView.setAdapter(fragment.categoryAdapter);
        fragment.binding.expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CategoryDialogFragment.sendResult(fragment, fragment.categoryAdapter.getChild(groupPosition, childPosition));
                fragment.dismiss();
                return true;
            }
        });
        // A parent without children is chosen itself; one with children opens them.
        fragment.binding.expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets ExpandableListView expand or collapse the group as usual;
                // returning true below consumes the click.
                if (fragment.categoryAdapter.getChildrenCount(groupPosition) > 0) {
                    return false;
                }
                CategoryDialogFragment.sendResult(fragment, fragment.categoryAdapter.getGroup(groupPosition));
                fragment.dismiss();
                return true;
            }
        });
    }
}
