/*
 * One row of the month picker, holding the month, a label made of the year and two-digit month
 * joined by a dot, and a bindable selected flag.
 */
package app.account;

import androidx.databinding.ObservableBoolean;

import java.text.SimpleDateFormat;

import ib.YearMonth;

public final class MonthItem {

    public final YearMonth month;
    public final String label;

    public final ObservableBoolean selected = new ObservableBoolean();

    public MonthItem(YearMonth month, boolean enabled) {
        this.month = month;
        this.label = new SimpleDateFormat("yyyy.MM").format(month.toDate());
        selected.set(enabled);
    }
}
