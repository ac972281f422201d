/*
 * Mutable amount, stored as a double, paired with its currency code.
 */
package okb.ralralia.account;

public final class Amount {
	public double amount;
	public String currency;

	public Amount(double amount, String currency) {
		super();
		this.amount = amount;
		this.currency = currency; } }
