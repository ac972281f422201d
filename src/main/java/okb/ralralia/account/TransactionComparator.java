/*
 * Orders transactions by date, then by id, so two on the same date with ids 7 and 3 put 3 first.
 */
package okb.ralralia.account;

import java.util.Comparator;

public final class TransactionComparator implements Comparator<Transaction> {
	@Override public final int compare(Transaction o1, Transaction o2) {
		int diff = o1.date.compareTo(o2.date);
		return diff == 0 ? Long.compare(o1.getId(), o2.getId())
				: diff; } }
