/*
 * Represents a calendar month by year and java.time.Month. All arithmetic works on a single month
 * count, year * 12 + ordinal, which plusMonths, compareTo and hashCode share. The static factories
 * start from the current month in the device's default calendar. They step backwards with
 * plusMonths to build the month lists.
 */
package ib;

import java.time.Month;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 年月。toString() は "yyyyMM"（MonthChangeObserver が "01" を付けて数値にする）。
 */
public final class YearMonth implements Comparable<YearMonth> {

    /** 選択・グラフ表示できる月数（当月を含む） */
    private static final int MONTH_COUNT = 12;

    public final int year;
    public final Month month;

    public YearMonth(int year, Month month) {
        this.year = year;
        this.month = month;
    }

    /** 当月（端末の既定タイムゾーン） */
    public static YearMonth current() {
        return from(new Date());
    }

    public static YearMonth from(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months run 0 to 11 and Month.of expects 1 to 12, hence the + 1.
        return new YearMonth(calendar.get(Calendar.YEAR), Month.of(calendar.get(Calendar.MONTH) + 1));
    }

    /**
     * 当月までの12か月。ascending が true なら古い月から（グラフ）、false なら当月から（月選択）。
     */
    public static ArrayList<YearMonth> months(boolean ascending) {
        return list(MONTH_COUNT, ascending);
    }

    /** 当月までの count 年分の月（当月から） */
    public static ArrayList<YearMonth> years(int count) {
        // count 2 gives 24 months, with the current month first.
        return list(count * 12, false);
    }

    /** from から to までの各月（両端を含む、古い月から） */
    public static List<YearMonth> range(YearMonth from, YearMonth to) {
        ArrayList<YearMonth> result = new ArrayList<>();
        // The result is empty when from is after to, and has one element when they are equal.
        for (YearMonth ym = from; ym.compareTo(to) <= 0; ym = ym.plusMonths(1)) {
            result.add(ym);
        }
        return result;
    }

    private static ArrayList<YearMonth> list(int count, boolean ascending) {
        YearMonth now = current();
        ArrayList<YearMonth> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Offsets run from -(count - 1) up to 0 when ascending, and from 0 down to -(count -
            // 1) otherwise; for 12 that is -11..0 or 0..-11.
            result.add(now.plusMonths(ascending ? i - (count - 1) : -i));
        }
        return result;
    }

    public YearMonth plusMonths(int months) {
        int index = year * 12 + month.ordinal() + months;
        // floorDiv and floorMod keep negative steps correct. For example, year 10 JANUARY plus -1
        // gives 120 - 1 = 119, which is year 9 with month index 11, DECEMBER.
        return new YearMonth(Math.floorDiv(index, 12), Month.of(Math.floorMod(index, 12) + 1));
    }

    /** 月初日の0時（端末の既定タイムゾーン） */
    public Date toDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight on day 1.
        calendar.clear();
        // ordinal() is 0-based, matching Calendar's month field.
        calendar.set(year, month.ordinal(), 1);
        return calendar.getTime();
    }

    @Override
    public int compareTo(YearMonth other) {
        return Integer.compare(year * 12 + month.ordinal(), other.year * 12 + other.month.ordinal());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof YearMonth)) return false;
        YearMonth other = (YearMonth) o;
        return year == other.year && month == other.month;
    }

    @Override
    public int hashCode() {
        return year * 12 + month.ordinal();
    }

    /** "yyyyMM" */
    @Override
    public String toString() {
        // The year is padded to four digits and the month to two: year 5, MARCH gives "000503".
        return String.format(Locale.ROOT, "%04d%02d", year, month.getValue());
    }
}
