/*
 * Checks the YearMonth month arithmetic as the month picker, the balance chart range and
 * transactions use it. label() builds the expected yyyy.MM text by stepping back from the first of
 * the current month. date() builds a local time at 23:59 on a given day, so a transaction late in
 * the day can be shown to fall in its own month and toDate() to return midnight on the 1st.
 */
package ib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.account.MonthItem;
import okb.ralralia.account.Balance;
import okb.ralralia.account.BalanceRange;
import okb.ralralia.account.Transaction;

@RunWith(RobolectricTestRunner.class)
public class YearMonthTest {

    private static String label(int monthsAgo) {
        Calendar calendar = Calendar.getInstance();
        // Only year and month matter for the label, so the day is pinned to 1 before going back.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -monthsAgo);
        return new SimpleDateFormat("yyyy.MM").format(calendar.getTime());
    }

    private static Date date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are zero-based, hence month - 1; clear() first drops seconds and
        // milliseconds from the current time.
        calendar.set(year, month - 1, day, 23, 59);
        return calendar.getTime();
    }

    @Test
    public void pickerListsTheTwelveMonthsFromTheCurrentOneBackwards() {
        List<MonthItem> items = new ArrayList<>();
        // Item 0 must be the current month and item 11 the month eleven months back, newest first.
        for (YearMonth month : YearMonth.months(false)) {
            items.add(new MonthItem(month, false));
        }
        assertEquals(12, items.size());
        assertEquals(label(0), items.get(0).label);
        assertEquals(label(1), items.get(1).label);
        assertEquals(label(11), items.get(11).label);
    }

    @Test
    public void chartMonthsKeepTheLastTwelveBalancesOldestFirst() {
        YearMonth now = YearMonth.current();
        List<Balance> balances = Arrays.asList(
                new Balance(now, new BigDecimal("300")),
                new Balance(now.plusMonths(-12), new BigDecimal("999")),
                new Balance(now.plusMonths(-11), new BigDecimal("100")));
        // Twelve months ending now cover now-11 through now, so the 999 balance at now-12 is
        // dropped. It stays out of min and max as well, which come out 100 and 300. The kept
        // balances come out oldest first even though the input lists the current month first.
        BalanceRange range = new BalanceRange(balances, YearMonth.months(true));
        assertEquals(2, range.getBalances().size());
        assertEquals(now.plusMonths(-11), range.getBalances().get(0).month);
        assertEquals(now, range.getBalances().get(1).month);
        assertEquals(new BigDecimal("100"), range.min);
        assertEquals(new BigDecimal("300"), range.max);
    }

    @Test
    public void transactionMonthFormatsAsYyyyMMThatParsesWithADay() {
        // The last day of the year at 23:59 still belongs to 202412, and plusMonths(1) crosses
        // into the next year as 202501.
        Transaction transaction = new Transaction(1, 2, date(2024, 12, 31), "", BigDecimal.ONE, null);
        assertEquals("202412", transaction.month.toString());
        assertEquals("202501", transaction.month.plusMonths(1).toString());
        // toDate() gives midnight on the first of the month, whatever day and time the transaction
        // had.
        assertEquals("2024-12-01 00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(transaction.month.toDate()));
    }
}
