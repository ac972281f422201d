package app.timeline2;

import java.util.ArrayList;
import java.util.List;

/**
 * The category choices: the parent categories and, at the same index, each one's children.
 */
public final class CategoryGroups {
    public final ArrayList<CategoryItem> parents;
    public final ArrayList<List<CategoryItem>> children;

    public CategoryGroups(ArrayList<CategoryItem> parents, ArrayList<List<CategoryItem>> children) {
        this.parents = parents;
        this.children = children;
    }
}
