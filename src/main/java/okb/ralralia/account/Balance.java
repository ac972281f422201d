/*
 * Pairs a month with an amount and a flag telling whether the amount was computed.
 */
package okb.ralralia.account;

import java.math.BigDecimal;

public final class Balance {
	public boolean computed;
	public ib.YearMonth month;
	public BigDecimal amount;
	public Balance(ib.YearMonth month, BigDecimal amount) {
		this.month = month;
		this.amount = amount;
		this.computed = false; }

	public Balance(ib.YearMonth month, BigDecimal amount, boolean computed) {
		this.month = month;
		this.amount = amount;
		this.computed = computed; }

	/**
	 * Unlike the two-argument constructor, which sets computed to false, this factory sets it to
	 * true.
	 */
	public static Balance of(ib.YearMonth month, BigDecimal amount) {
		return new Balance(month, amount, true); } }
