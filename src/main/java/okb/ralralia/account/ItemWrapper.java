/*
 * Holds a list of transaction items, assigned once in the constructor.
 */
package okb.ralralia.account;

import java.util.List;

public final class ItemWrapper {
	public ItemWrapper(List<model.TransactionItem> items) {
		super();
		this.items = items; }

	public final List<model.TransactionItem> items; }
