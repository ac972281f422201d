/*
 * Orders day groups by their date, earliest first.
 */
package okb.ralralia.account;

import java.util.Comparator;

public final class WeekComparator implements Comparator<DayGroup> {
	@Override public final int compare(DayGroup a, DayGroup b) {
		return a.date.compareTo(b.date); } };
