/*
 * Plain row model: label, share in percent, amount and a resolved color.
 */
package obvovex;

public final class CategoryRow {
    public String category;
    public int percent;
    public int amount;
    public int color;
}
