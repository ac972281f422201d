/*
 * Holds one row of the category picker, which carries only its display name.
 */
package app.timeline2;

/**
 * カテゴリー選択ボックスリストアイテムのクラス
 */
public final class CategoryItem {

    public String name;             // カテゴリ名。ex:家賃
}
