package app.timeline2;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the special timeline: 1 month section, 2 transaction, 3 chart. Serializable, because
 * the detail dialog gets a copy under the "item" argument.
 */
public final class SearchItem implements Serializable {
    public int type;

    // transaction rows
    public String id;
    public double amount;
    public String description;
    public String accountName;
    public String institutionName;
    public String category;
    public String date;
    public String memo;
    public String categoryId;
    public String accountType;
    public String balance;
    public String note;
    // "debit" / "credit"
    public String transactionType;

    // section rows: "yyyy年M月"
    public String monthLabel;

    // chart row: 12 monthly totals, oldest first, with their month labels and the search keyword
    public List<Double> creditTotals;
    public List<Double> debitTotals;
    public List<String> monthLabels;
    public String label;

    public SearchItem(int type) {
        this.type = type;
    }

    public SearchItem(int type, String id, double amount, String description, String accountName,
                      String institutionName, String category, String date, String memo, String categoryId,
                      String accountType, String balance, String note) {
        this.type = type;
        this.id = id;
        this.amount = amount;
        this.description = description;
        this.accountName = accountName;
        this.institutionName = institutionName;
        this.category = category;
        this.date = date;
        this.memo = memo;
        this.categoryId = categoryId;
        this.accountType = accountType;
        this.balance = balance;
        this.note = note;
    }
}
