/*
 * One page of transactions with a count and a flag for whether more pages follow.
 */
package okb.ralralia.account;

import java.util.List;

public final class TransactionPage {

	public final boolean hasMore;
	public final int count;
	public final List<Transaction> transactions;

	public TransactionPage(boolean hasMore, int count, List transactions) {
		super();
		this.hasMore = hasMore;
		this.count = count;
		this.transactions = transactions; } }
