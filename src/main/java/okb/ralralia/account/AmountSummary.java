/*
 * Pairs a list of amounts with a total that is passed in, not summed from the list.
 */
package okb.ralralia.account;

import java.util.List;

public final class AmountSummary {
	public final List<Amount> amounts;
	public final double total;

	public AmountSummary(List<Amount> amounts, double total) {
		super();
		this.amounts = amounts;
		this.total = total; } }
