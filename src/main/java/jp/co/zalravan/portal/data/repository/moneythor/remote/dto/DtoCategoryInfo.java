/*
 * Summarizes one spending category: its name, parent, type, occurrence count, sum, debit bounds,
 * last event, and labels per locale.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DtoCategoryInfo {

    @SerializedName("category")
    private String category;            // カテゴリ
    /**
     * The count and sum are int, but the debit bounds are strings, so the bounds need parsing
     * before any numeric comparison.
     */
    @SerializedName("count")
    private int count;                  // 回数
    @SerializedName("last_occurrence")
    private DtoLastOccurrence lastOccurrence;   // 最終発生
    /**
     * One labelled value per language; null when the key is absent.
     */
    @SerializedName("locales")
    private List<DtoCategoryLocales> locales;   // ロケール
    @SerializedName("max_debit_amount")
    private String maxDebitAmount;      // 最大出金額
    @SerializedName("min_debit_amount")
    private String minDebitAmount;      // 最小出金額
    /**
     * The parent is a plain category string, not an object, so building a tree means looking up
     * other entries by their category.
     */
    @SerializedName("parent")
    private String parent;              // 親カテゴリ
    @SerializedName("sum")
    private int sum;                    // 合計
    @SerializedName("type")
    private String type;                // 種別

    public String getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public DtoLastOccurrence getLastOccurrence() {
        return lastOccurrence;
    }

    public List<DtoCategoryLocales> getLocales() {
        return locales;
    }

    public String getMaxDebitAmount() {
        return maxDebitAmount;
    }

    public String getMinDebitAmount() {
        return minDebitAmount;
    }

    public String getParent() {
        return parent;
    }

    public int getSum() {
        return sum;
    }

    public String getType() {
        return type;
    }
}
