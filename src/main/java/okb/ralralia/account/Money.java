/*
 * Immutable wrapper around one BigDecimal amount.
 */
package okb.ralralia.account;

import java.math.BigDecimal;

public final class Money {
	public final BigDecimal amount;
	public Money(BigDecimal amount) {
		this.amount = amount; } }
