/*
 * Shows CategoryGroups in an ExpandableListView. The parents list gives the groups, and
 * children.get(groupPosition) gives each group's rows, so both lists need the same length and
 * order. Each row is one TextView built in code, and a recycled TextView is reused when one is
 * offered.
 */
package app.timeline2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * Parent categories as groups and their children as rows, each row a plain text line.
 */
public final class CategoryListAdapter extends BaseExpandableListAdapter {
    public final CategoryGroups groups;

    public CategoryListAdapter(CategoryGroups groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A parent without children needs an empty list here, not null; CategoryDataObserver reads
        // a zero count to choose the parent itself.
        return groups.children.get(groupPosition).size();
    }

    @Override
    public CategoryItem getGroup(int groupPosition) {
        return groups.parents.get(groupPosition);
    }

    @Override
    public CategoryItem getChild(int groupPosition, int childPosition) {
        return groups.children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups start 48dp in and children 64dp in, so children sit 16dp deeper.
        return row(convertView, parent, getGroup(groupPosition).name, 48);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        return row(convertView, parent, getChild(groupPosition, childPosition).name, 64);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static View row(View convertView, ViewGroup parent, String text, int startPaddingDp) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // Converts dp to pixels with the screen density, and the int casts truncate: at density
        // 2.0 a child row gets 128px start, 24px top and bottom, and 32px end padding.
        float density = parent.getResources().getDisplayMetrics().density;
        view.setPadding((int) (startPaddingDp * density), (int) (12 * density), (int) (16 * density),
                (int) (12 * density));
        view.setTextSize(16);
        view.setText(text);
        return view;
    }
}
