package account;

import androidx.lifecycle.s_2;

import date.YearMonth;

public final class YearMonthObserver implements s_2 {
    public final AccountFragment fragment;

    public YearMonthObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object obj) {
        // Year is zero-padded to four digits and month to two, e.g. year 5, month 3 gives
        // "0005.03".
        YearMonth yearMonth = (YearMonth) obj;
        this.fragment.viewModel.title.f(
                String.format("%04d.%02d", Integer.valueOf(yearMonth.year),
                        Integer.valueOf(yearMonth.month.getMonthValue())));
    }
}
