package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import java.util.List;

import x8.b_2;

public class DtoCategoryInfo {

    @b_2("category")
    private String category;            // カテゴリ
    @b_2("count")
    private int count;                  // 回数
    @b_2("last_occurrence")
    private DtoLastOccurrence lastOccurrence;   // 最終発生
    /**
     * One entry per language; the list may be null.
     */
    @b_2("locales")
    private List<DtoCategoryLocales> locales;   // ロケール
    /**
     * The debit bounds arrive as text and are not parsed, unlike the numeric count and sum.
     */
    @b_2("max_debit_amount")
    private String maxDebitAmount;      // 最大出金額
    @b_2("min_debit_amount")
    private String minDebitAmount;      // 最小出金額
    @b_2("parent")
    private String parent;              // 親カテゴリ
    /**
     * An int tops out at 2,147,483,647 and reads as 0 when absent.
     */
    @b_2("sum")
    private int sum;                    // 合計
    @b_2("type")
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
