/*
 * Sets the page title from each YearMonth posted to messageEvent. The year is padded to 4 digits
 * and the month to 2; for example, year 987 and month 3 give "0987.03".
 */
package account;

import androidx.lifecycle.Observer;

import ib.YearMonth;

public final class YearMonthObserver implements Observer {
    public final AccountFragment fragment;

    public YearMonthObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        YearMonth yearMonth = (YearMonth) obj;
        this.fragment.viewModel.title.set(
                String.format("%04d.%02d", Integer.valueOf(yearMonth.year),
                        Integer.valueOf(yearMonth.month.getValue())));
    }
}
