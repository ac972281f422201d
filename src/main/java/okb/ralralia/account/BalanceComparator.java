/*
 * Orders balances by month, earliest first; a null month throws.
 */
package okb.ralralia.account;

import java.util.Comparator;

public final class BalanceComparator implements Comparator<Balance> {
	@Override public final int compare(Balance o1, Balance o2) {
		return o1.month.compareTo(o2.month); } }
