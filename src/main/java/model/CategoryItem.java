package model;

/**
 * One MoneyThor transaction category with its Japanese label. A child names its parent's
 * category in parent; a top-level category has an empty parent and isParent set.
 */
public final class CategoryItem {
    public final String category;
    public final String label;
    public final String parent;
    public final int count;
    public final boolean isParent;
    // 並び替え用の重み: 自身と子カテゴリの件数の合計
    public int total;

    public CategoryItem(String category, String label, String parent, int count, boolean isParent) {
        this.category = category;
        this.label = label;
        this.parent = parent;
        this.count = count;
        this.isParent = isParent;
    }
}
