/*
 * Keeps the balances that fall in the given months, sorted by month, and records the smallest and
 * largest amount among them.
 */
package okb.ralralia.account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BalanceRange {
	public final ArrayList<Balance> balances = new ArrayList<>();
	public BigDecimal min;
	public BigDecimal max;

	/**
	 * Only balances whose month is in the list are kept; duplicates in the input are all kept.
	 */
	public BalanceRange(List<Balance> balances, List<ib.YearMonth> applicableMonths) {
		for (Balance balance : balances)
			if (applicableMonths.contains(balance.month))
				this.balances.add(balance);
		Collections.sort(this.balances, new BalanceComparator());

		ArrayList<BigDecimal> amounts = new ArrayList<>();
		for (Balance balance : this.balances)
			if (applicableMonths.contains(balance.month))
				amounts.add(balance.amount);
		// With no kept balance both bounds are zero; otherwise, for Jan 300, Feb 100 and Mar 500
		// limited to Jan and Mar, min is 300 and max is 500.
		if (amounts.isEmpty())
			min = max = BigDecimal.ZERO;
		else {
			Collections.sort(amounts);
			min = amounts.get(0);
			max = amounts.get(amounts.size() - 1); } }

	/**
	 * Returns a fresh list, so callers cannot reorder or resize the internal one, though the
	 * balances themselves are shared.
	 */
	public final List<Balance> getBalances() {
		ArrayList<Balance> result = new ArrayList<>();
		result.addAll(balances);
		return result; } }
