package okb.ralralia.account;

import java.util.Comparator;

/**
 * Items compare by date; two transactions of the same date then compare by id. A day may mix
 * transactions and messages.
 */
public final class DatedItemComparator implements Comparator<DatedItem> {
	@Override public final int compare(DatedItem i1, DatedItem i2) {
		int diff = i1.getDate().compareTo(i2.getDate());
		return diff == 0 && i1 instanceof Transaction && i2 instanceof Transaction
				? Long.compare(((Transaction) i1).getId(), ((Transaction) i2).getId())
				: diff; } }
