/*
 * Writes each selected month into errorText as a four-digit year and two-digit month. For example,
 * year 987 and month 3 give 0987.03.
 */
package app.account;

import androidx.lifecycle.Observer;

import ib.YearMonth;

public final class YearMonthObserver implements Observer<YearMonth> {

    public final AccountFragment fragment;

    public YearMonthObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(YearMonth yearMonth) {
        fragment.viewModel.errorText.set(
                String.format("%04d.%02d", yearMonth.year, yearMonth.month.getValue())
        );
    }
}
