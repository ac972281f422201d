/*
 * Maps the debit and credit entry types to their totals.
 */
package okb.ralralia.account;

import java.util.Map;

public final class Ledger {
	public enum EntryType {
		DEBIT, CREDIT; }

	public final Map<EntryType, Totals> totals;
	public Ledger(Map<EntryType, Totals> totals) {
		this.totals = totals; } }
