/*
 * Groups dated items under one day and makes the group iterable over its items. The constructor
 * derives a calendar cut to the day and the weekday from the date, both in the default time zone.
 * Iteration, forEach and spliterator all hand off to the items list, so order is the list's order.
 */
package okb.ralralia.account;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class DayGroup implements Iterable<DatedItem> {
	public GregorianCalendar calendar;
	public ib.Weekday dayOfWeek;
	public List<DatedItem> items;
	public Date date;

	public DayGroup(Date date, List<DatedItem> items) {
		this.items = items;
		this.date = date;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Rebuilds the calendar from year, month and day only, so its time of day is midnight.
		this.calendar = new GregorianCalendar(cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		ib.Weekday v = ib.Weekday.MONDAY;
		Calendar weekdayCal = Calendar.getInstance();
		weekdayCal.setTime(date);
		// DAY_OF_WEEK maps one to one onto the weekday enum, so the MONDAY start value is always
		// replaced.
		switch (weekdayCal.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.MONDAY: v = ib.Weekday.MONDAY; break;
			case Calendar.TUESDAY: v = ib.Weekday.TUESDAY; break;
			case Calendar.WEDNESDAY: v = ib.Weekday.WEDNESDAY; break;
			case Calendar.THURSDAY: v = ib.Weekday.THURSDAY; break;
			case Calendar.FRIDAY: v = ib.Weekday.FRIDAY; break;
			case Calendar.SATURDAY: v = ib.Weekday.SATURDAY; break;
			case Calendar.SUNDAY: v = ib.Weekday.SUNDAY; break;
			default: throw new IllegalArgumentException("日付情報が正常に取得できません");
		}
		this.dayOfWeek = v;	}

	@Override public final void forEach(Consumer<? super DatedItem> aConsumer) {
		items.forEach(aConsumer); }

	@Override public final Iterator<DatedItem> iterator() {
		return items.iterator(); }

	@Override public final Spliterator<DatedItem> spliterator() {
		return items.spliterator(); } }
