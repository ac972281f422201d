package okb.ralralia.account;

import java.util.Comparator;

/**
 * Transactions compare by date, then by id; other items compare by date only. Both arguments must
 * be the same kind.
 */
public final class DatedItemComparator implements Comparator<DatedItem> {
	@Override public final int compare(DatedItem i1, DatedItem i2) {
		int diff = i1 instanceof Transaction
				? ((Transaction) i1).date.compareTo(((Transaction) i2).date)
				: i1.getDate().compareTo(i2.getDate());
		return diff == 0 && i1 instanceof Transaction
				? (int) (((Transaction) i1).getId() - ((Transaction) i2).getId())
				: diff; } }
