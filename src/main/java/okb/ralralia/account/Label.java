/*
 * Mutable holder for one label string, set after construction.
 */
package okb.ralralia.account;

public final class Label {
	public String label; }
