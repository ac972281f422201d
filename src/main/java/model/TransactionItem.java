package model;

import java.util.Date;

/**
 * One MoneyThor transaction of the special timeline, with the custom fields already picked out.
 * date is the display text; sortDate is the same day as a Date for ordering.
 */
public final class TransactionItem {
    public final String description;
    // 表示用日付 "yyyy.M.d (E)"
    public final String date;
    // "yyyy年M月"
    public final String month;
    // "debit" / "credit"
    public final String transactionType;
    public final double amount;
    // 明細キー
    public final String id;
    // custom_description (未分類なら "#未分類")
    public final String category;
    // notes
    public final String memo;
    // tenmei
    public final String institutionName;
    // kamoku
    public final String accountType;
    // kozabango
    public final String accountName;
    public final Date sortDate;
    // No source fills these two; they stay null.
    public String categoryId;
    public String balance;

    public TransactionItem(String description, String date, String month, String movement, double amount,
            String key, String customDescription, String notes, String tenmei, String kamoku,
            String kozabango, Date sortDate) {
        this.description = description;
        this.date = date;
        this.month = month;
        this.transactionType = movement;
        this.amount = amount;
        this.id = key;
        this.category = customDescription;
        this.memo = notes;
        this.institutionName = tenmei;
        this.accountType = kamoku;
        this.accountName = kozabango;
        this.sortDate = sortDate;
    }
}
